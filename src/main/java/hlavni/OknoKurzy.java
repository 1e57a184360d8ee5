/*
 * Lists the .krz files in the Kurzy directory in an undecorated window, shows the second line of
 * the selected file as its description, and hands a chosen file on to other windows. sloz builds
 * the list, the listeners and the layout, while zobraz only refreshes the login text and the
 * admin-only Upravit button and shows the frame at the main window's position. A file picked by
 * double click, by the Otevřít or Upravit button, or through a file dialog is stored in the static
 * mujFile and cesta before OknoKurzProh or OknoKurzTv is built and its sloz called. A list index
 * is also used as an index into seznamK, so both are always filled in the same order.
 */
package hlavni;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;

/**
 * One actionPerformed handles every button; it tells them apart by action command, which for the
 * buttons is their label text.
 */
public class OknoKurzy implements ActionListener{

	
	/**
	 * Chosen course file, static so it outlives this instance; cesta is the absolute path for list
	 * picks but directory plus file name for dialog picks.
	 */
	public static File mujFile;
	public static String cesta;
	/**
	 * When 1, the next time the mouse enters the list the list is reread from disk and the flag is
	 * set back to 0.
	 */
	public static int prekreslit=0;
	/**
	 * Set to 1 by Upravit just before OknoKurzTv is built; Vytvořit does not touch it.
	 */
	public static int upravkurz=0;
	Font fnadpis = new Font("Arial CE",Font.PLAIN,22);
	/**
	 * Static, so every instance of this class configures and shows the same frame.
	 */
	public static JFrame kurzyOkno=  new JFrame("Hlavni");
	JButton tlHledat = new JButton("Vyhledat");
	JButton tlOtevrit = new JButton("Otevřít ");
	JButton tlZpet= new JButton("  Zpět  ");
	JButton tlUprav= new JButton("Upravit ");
	JButton tlNovy= new JButton("Vytvořit");
	JButton tlInfo= new JButton();
	JList seznam = new JList();
	JLabel nadpis =  new JLabel("   Kurzy");
	JTextArea popis =  new JTextArea(); 
	JLabel infobar=  new JLabel("  Jste přihlášen jako: " + OknoStart.jmeno);
	ImageIcon iInfo =  new ImageIcon("Ico/nfo.png");
	JPanel ptlac =  new JPanel();
	JPanel ptlac2 =  new JPanel();
	JScrollPane oknoVyber=  new JScrollPane();
	/**
	 * Used only as the parent component of the unsupported-format question.
	 */
	JOptionPane frame = new JOptionPane();
	/**
	 * Parallel to the list model: slot k holds the file shown at list row k, and slots past the
	 * last .krz file stay null.
	 */
	File[] seznamK;
	/**
	 * Press point in frame coordinates, remembered so a drag can keep that point under the cursor.
	 */
	Point oldP=new Point();

	/**
	 * Repeats the admin check from sloz because the login may have changed since the frame was
	 * built.
	 */
	public void zobraz(){
		if(OknoStart.admin==true){
			infobar.setText("  Jste přihlášen jako: " + OknoStart.jmeno+" - s právy administrátora");
			tlUprav.setEnabled(true);}
		else{tlUprav.setEnabled(false);
		infobar.setText("  Jste přihlášen jako: " + OknoStart.jmeno);}
		// Opens exactly where the main window is, so switching windows looks like one window
		// changing content.
		kurzyOkno.setLocation(OknoStart.hlavniOkno.getLocation());
		kurzyOkno.setVisible(true);
	}
	@SuppressWarnings("unchecked")
	public void sloz(){
		// presouvani okna bez ramecku tazenim mysi
		kurzyOkno.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent ev) {}
			public void mouseEntered(MouseEvent ev) {}
			public void mouseExited(MouseEvent ev) {}
			public void mousePressed(MouseEvent ev) {oldP=ev.getPoint();}
			public void mouseReleased(MouseEvent ev) {}
		});
		kurzyOkno.addMouseMotionListener(new MouseMotionListener() {
			// New location is screen position plus cursor offset minus press offset; e.g. frame at
			// (100,100), pressed at (20,10), dragged to (25,12) gives (105,102).
			public void mouseDragged(MouseEvent ev) {kurzyOkno.setLocation((kurzyOkno.getLocationOnScreen().x+ev.getPoint().x)-oldP.x, (kurzyOkno.getLocationOnScreen().y+ev.getPoint().y)-oldP.y);}
			public void mouseMoved(MouseEvent ev) {}
		});
		// Must happen before pack, because a frame that is already displayable cannot change its
		// decoration.
		kurzyOkno.setUndecorated(true);
		if(OknoStart.admin==true){
			infobar.setText("  Jste přihlášen jako: " + OknoStart.jmeno+" - s právy administrátora");
			tlUprav.setEnabled(true);}
		else{tlUprav.setEnabled(false);}
		kurzyOkno.setTitle("Kurzy");
		kurzyOkno.setLocation(OknoStart.hlavniOkno.getLocation());
		kurzyOkno.setResizable(false);
		nadpis.setFont(fnadpis);
		tlInfo.setToolTipText("V tomto okně můžete zvolit kurz a nebo vytvořit kurz nový.");
		tlInfo.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		tlInfo.setBackground(new Color(238,238,238));
		tlInfo.setIcon(iInfo);
		tlInfo.setFocusable(false);
		tlInfo.setActionCommand("help");
		tlInfo.addActionListener(this);
		DefaultListModel m=new DefaultListModel();
		File dir = new File("Kurzy/");
		File[] list = dir.listFiles();
		// The array is sized for every directory entry, but only the first j slots are filled.
		// Files are added to it and to the model in the same order, so a list index maps directly
		// to seznamK. If Kurzy is not a directory, listFiles returns null and the list stays empty.
		if (list == null) list = new File[0];
		seznamK = new File[list.length];
		int j=0;
		for(int i=0;i<list.length;i++){
			// The suffix test is case-sensitive, so a file ending in .KRZ is left out.
			if(list[i].isFile()==true && list[i].toString().endsWith(".krz")==true){
				seznamK[j]=list[i];
				j++;
				m.addElement(list[i].getName());
			}
		}
		seznam.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent clic) {
				// Clicks while no row is selected do nothing.
				if (seznam.getSelectedIndex() == -1) {
					return;}
				// A double click first delivers a count-1 event, so the description is read before
				// the file is opened on the count-2 event.
				if (clic.getClickCount() == 1) {
					try(BufferedReader br = new BufferedReader(new FileReader(seznamK[seznam.getSelectedIndex()]))){
						// prvni radek souboru se preskoci, popis kurzu je na druhem
						@SuppressWarnings("unused")
						String line = br.readLine();
						// With fewer than two lines readLine returns null, and setText(null) just
						// clears the area.
						line = br.readLine();
						popis.setText(line);}
					catch (IOException e) {
						System.out.println("Nepodařilo se načíst informace o kurzu");}}
				if (clic.getClickCount() == 2) {
					mujFile = seznamK[seznam.getSelectedIndex()];
					cesta=mujFile.getAbsolutePath();
					kurzyOkno.setVisible(false);
					OknoKurzProh oknoKP= new OknoKurzProh();
					oknoKP.sloz();
				}
			}

			// znovu nacte seznam kurzu, pokud byl mezitim zmenen
			public void mouseEntered(MouseEvent ev) {
				// Same scan as in sloz; the model and seznamK are rebuilt together so indexes
				// still match.
				if(prekreslit==1){
					DefaultListModel m=new DefaultListModel();
					File dir = new File("Kurzy/");
					File[] list = dir.listFiles();
					if (list == null) list = new File[0];
					seznamK = new File[list.length];
					int j=0;
					for(int i=0;i<list.length;i++){
						if(list[i].isFile()==true && list[i].toString().endsWith(".krz")==true){
							seznamK[j]=list[i];
							j++;
							m.addElement(list[i].getName());
						}}
					seznam.setModel(m);
					prekreslit=0;}
			}
			public void mouseExited(MouseEvent ev) {}
			public void mousePressed(MouseEvent ev) {}
			public void mouseReleased(MouseEvent ev) {}});
		seznam.setModel(m);
		seznam.setBackground(new Color(153, 255, 153));
		seznam.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Rebuilt here so the scroll pane wraps seznam after its model is set.
		oknoVyber = new JScrollPane( seznam, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		popis.setBorder(BorderFactory.createTitledBorder("Popis kurzu:"));
		popis.setEditable(false);
		popis.setLineWrap(true);
		popis.setWrapStyleWord(true);
		popis.setFont(new Font("Arial CE", Font.PLAIN, 12));
		popis.setText("stručný popis obsahu kurzu ");
		popis.setBackground(new Color(153, 255, 153));
		seznam.setFixedCellWidth(200);
		infobar.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		tlOtevrit.addActionListener(this);
		tlZpet.addActionListener(this);
		tlHledat.addActionListener(this);
		tlUprav.addActionListener(this);
		tlNovy.addActionListener(this);
		// Horizontally, the left column stacks Vyhledat, Upravit and Vytvořit over the list, the
		// right column stacks Otevřít and Zpět over the description, and the info bar spans the
		// full width.
		GroupLayout layout = new GroupLayout(kurzyOkno.getContentPane());
		kurzyOkno.getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
		layout.createParallelGroup(Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(Alignment.LEADING, false)
					.addGroup(layout.createSequentialGroup()
						.addComponent(nadpis, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(tlInfo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
					.addGroup(layout.createSequentialGroup()
						.addGap(10, 10, 10)
						.addGroup(layout.createParallelGroup(Alignment.LEADING, false)
							.addGroup(layout.createSequentialGroup()
								.addComponent(tlHledat)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tlUprav)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tlNovy))
							.addComponent(oknoVyber))
						.addGap(18, 18, 18)
						.addGroup(layout.createParallelGroup(Alignment.LEADING, false)
							.addGroup(layout.createSequentialGroup()
								.addComponent(tlOtevrit)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(tlZpet))
							.addComponent(popis, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addGap(12, 12, 12)))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addComponent(infobar, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE));
		// Vertically, the description and list share one row, all five buttons share a baseline
		// row below them, and the info bar sits at the bottom.
		layout.setVerticalGroup(
		layout.createParallelGroup(Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(Alignment.LEADING)
					.addComponent(nadpis, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
					.addComponent(tlInfo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
				.addGap(11, 11, 11)
				.addGroup(layout.createParallelGroup(Alignment.TRAILING)
					.addComponent(popis, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)
					.addComponent(oknoVyber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(18, 18, 18)
				.addGroup(layout.createParallelGroup(Alignment.BASELINE)
					.addComponent(tlHledat)
					.addComponent(tlUprav)
					.addComponent(tlNovy)
					.addComponent(tlOtevrit)
					.addComponent(tlZpet))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(infobar, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)));
		// Sizes the frame to the layout's preferred sizes; with resizing off, that size stays
		// fixed.
		kurzyOkno.pack();
		kurzyOkno.addWindowListener (new WindowAdapter() {
			// Closing this window ends the whole program rather than returning to the main window.
			public void windowClosing(WindowEvent we) {
				System.exit(0);}});}

	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// Labels must match the button texts exactly, padding spaces included, or the branch is
		// never taken.
		if (command.equals("Vyhledat")) {try{
			FileDialog mujFileDialog = new FileDialog(kurzyOkno, "Vyberte kurz k otevření", FileDialog.LOAD);
			// FileDialog is modal, so this blocks until the user picks a file or cancels.
			mujFileDialog.setVisible(true);
			// On cancel both parts are null, giving the path "nullnull", which isFile normally
			// rejects, so nothing opens.
			cesta = mujFileDialog.getDirectory() + mujFileDialog.getFile();
			mujFile = new File(cesta);
			if(mujFile.isFile()==true){
				if(mujFile.getAbsoluteFile().toString().endsWith(".krz")==false){
					Object [] volby ={"Ano", "Ne"}; 
					int n = JOptionPane.showOptionDialog(frame,"Otevíráte nepodporovaný formát souboru. Kurz nemusí být zobrazen správně. Pokračovat?", "Neznámý typ souboru", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,null, volby, volby[ 0 ]);
					// Ano is option 0; Ne returns 1 and closing the dialog returns -1, and both
					// leave this window as it is.
					if(n==0){
						kurzyOkno.setVisible(false);
						OknoKurzProh oknoKP= new OknoKurzProh();
						oknoKP.sloz();}}
				else{
					kurzyOkno.setVisible(false);
					OknoKurzProh oknoKP= new OknoKurzProh();
					oknoKP.sloz();}}}
		catch (Exception ex) {}}

		if (command.equals("Otevřít ")) {try{
			if (seznam.getSelectedIndex() != -1) {
				mujFile = seznamK[seznam.getSelectedIndex()];
				cesta=mujFile.getAbsolutePath();
				kurzyOkno.setVisible(false);
				OknoKurzProh oknoKP= new OknoKurzProh();
				oknoKP.sloz();}}
		catch (Exception ex) {}}

		if (command.equals("  Zpět  ")) {try{
			kurzyOkno.setVisible(false);
			// Hands this window's position back to the main window, the reverse of what zobraz
			// does.
			OknoStart.hlavniOkno.setLocation(kurzyOkno.getLocation());
			OknoStart.hlavniOkno.setVisible(true);}
		catch (Exception ex) {}}

		if (command.equals("Upravit ")) {try{
			if (seznam.getSelectedIndex() != -1) {
				mujFile = seznamK[seznam.getSelectedIndex()];
				cesta=mujFile.getAbsolutePath();
				kurzyOkno.setVisible(false);
				// Set before OknoKurzTv is built so the flag is already 1 when its sloz runs.
				upravkurz=1;
				OknoKurzTv oknoKU= new OknoKurzTv();
				oknoKU.sloz();}}
		catch (Exception ex) {}}

		if (command.equals("Vytvořit")) {try{
			// Unlike the other branches, the new window is built before this one is hidden, and
			// mujFile and cesta keep their previous values.
			OknoKurzTv tvorba= new  OknoKurzTv();
			tvorba.sloz();
			kurzyOkno.setVisible(false);}
		catch (Exception ex) {}}
		if (command.equals("help")) {
			JOptionPane.showMessageDialog(kurzyOkno,"Toto okno slouží k výběru a otevření kurzů ze seznamu\n" +
					"nebo vyhledání kurzu v jiném umístění. Umožňuje také\n" +
					"přístup k vytváření kurzu nového. Volba úpravy vytvořených\n" +
					"kurzů je přístupná pouze s právy administrátora. ", "Okno s výběrem kurzů", JOptionPane.INFORMATION_MESSAGE);}}}
