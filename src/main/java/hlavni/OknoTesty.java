/*
 * Lists the .tst files in the Testy folder, shows the description of the selected test, and
 * starts, creates or edits tests. nacti refreshes the list model and the parallel array seznamT,
 * which the selection index addresses. nactiTest parses a test file into a header and question
 * arrays. otevri uses it to fill the static running-test state (name, minutes, question count,
 * score, question windows) and starts an Odpocet. tvorba passes creation and editing to OknoTesTv
 * and OknoTesTvOt. sloz lays out the shared static frame and loads the list, so it must run before
 * zobraz.
 */
package hlavni;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;

/**
 * Okno s vyberem testu ze slozky Testy. Spusteny test drzi ve statickych polich, ktera ctou
 * Otazka a OdpocetUkoly.
 */
public class OknoTesty implements ActionListener{

	/**
	 * The time limit, parsed from the second header line of the running test.
	 */
	public static int minuty;
	public static Otazka[] otazky;
	public static int pocetOt;
	public static int aktivniOt;
	public static float hodnoceni;
	public static String testOtev;
	Font fnadpis = new Font("Arial CE",Font.PLAIN,22);
	/**
	 * A static frame shared by all instances. Other windows hide and show it and copy its
	 * position.
	 */
	public static JFrame testyOkno=  new JFrame("Hlavni");
	JButton tlOtevrit = new JButton("Otevřít ");
	JButton tlZpet= new JButton("  Zpět  ");
	JButton tlUprav= new JButton("Upravit ");
	JButton tlNovy= new JButton("Vytvořit");
	JButton tlInfo= new JButton();
	/**
	 * Static so that the static nacti can refresh the same list that sloz wires up.
	 */
	static JList seznam = new JList();
	JLabel nadpis =  new JLabel("   Testy");
	JTextArea popis =  new JTextArea();
	JLabel infobar=  new JLabel("  Jste přihlášen jako: " + OknoStart.jmeno);
	ImageIcon iInfo =  new ImageIcon("Ico/nfo.png");
	/**
	 * Holds the matching files at positions 0 to j−1, in the same order as the list model. Slots
	 * at the end stay null when other files are skipped, so list index i maps to seznamT[i].
	 */
	static File[] seznamT;

	public void zobraz(){
		// Only an administrator gets the Upravit button.
		if(OknoStart.admin==true){
			infobar.setText("  Jste přihlášen jako: " + OknoStart.jmeno+" - s právy administrátora");
			tlUprav.setEnabled(true);}
		else{tlUprav.setEnabled(false);
		infobar.setText("  Jste přihlášen jako: " + OknoStart.jmeno);}
		testyOkno.setLocation(OknoStart.hlavniOkno.getLocation());
		testyOkno.setVisible(true);
	}

	// nacte seznam testu (soubory .tst) ze slozky Testy
	@SuppressWarnings("unchecked")
	static void nacti(){
		DefaultListModel m=new DefaultListModel();
		// listFiles returns null when the folder is missing or cannot be read, and it is replaced
		// by an empty array so the list just shows nothing.
		File[] list = new File("Testy/").listFiles();
		if (list == null) list = new File[0];
		seznamT = new File[list.length];
		int j=0;
		for(int i=0;i<list.length;i++){
			// Only regular files ending in .tst are kept; directories are skipped.
			if(list[i].isFile()==true && list[i].toString().endsWith(".tst")==true){
				seznamT[j]=list[i];
				j++;
				m.addElement(list[i].getName());
			}
		}
		seznam.setModel(m);
	}

	/**
	 * Nacte soubor testu. Prvni prvek je {nazev, cas v minutach, popis}, kazdy dalsi jedna otazka
	 * {pocet odpovedi, spravne odpovedi, otazka, odpovedi A-F}.
	 */
	static ArrayList<String[]> nactiTest(File soubor) throws IOException{
		try(BufferedReader br = new BufferedReader(new FileReader(soubor))){
			ArrayList<String[]> test = new ArrayList<String[]>();
			// The header is always read as three lines. At the end of the file, readLine gives
			// null for the lines that are missing.
			test.add(new String[] {br.readLine(), br.readLine(), br.readLine()});
			String line;
			// Questions are read until the end of the file or a blank line, and each starts with
			// its answer count. For a count of 3 the lines are: count, marks, question, A, B, C. A
			// count that is not a number throws NumberFormatException, which passes to the caller
			// unchecked.
			while((line=br.readLine())!=null && !line.equals("")){
				String[] ot = new String[9];
				ot[0]=line;
				ot[1]=br.readLine();
				ot[2]=br.readLine();
				for(int i=0;i<Integer.parseInt(line);i++)
					ot[3+i]=br.readLine();
				test.add(ot);
			}
			return test;
		}
	}

	/**
	 * Spusti test ze souboru: vytvori okna otazek, zobrazi prvni a spusti odpocet casu.
	 * Vraci false, kdyz se test nepodarilo nacist.
	 */
	public static boolean otevri(File soubor){
		try{
			ArrayList<String[]> test = nactiTest(soubor);
			// Header slot 0 is the name. A minutes value that is not a number throws here, which
			// returns false below.
			testOtev=test.get(0)[0];
			minuty=Integer.parseInt(test.get(0)[1]);
			pocetOt=test.size()-1;
			hodnoceni=0;
			otazky=new Otazka[pocetOt];
			for(int i=0;i<pocetOt;i++){
				String[] ot=test.get(i+1);
				otazky[i]=new Otazka();
				// ot[3] to ot[8] are always passed, and slots past the answer count are null.
				// Questions are numbered from 1.
				otazky[i].zobraz(Integer.parseInt(ot[0]),ot[1],i+1,ot[2],ot[3],ot[4],ot[5],ot[6],ot[7],ot[8]);
			}
			// Reached only when every question window was built. If an exception occurs earlier,
			// this window keeps its state and the method returns false.
			testyOkno.setVisible(false);
			new Odpocet().start();
			return true;}
		catch (Exception e) {
			new Errs("Nepodařilo se načíst test! \n"+soubor.toString(), "Chyba!");
			return false;}
	}

	// vytvoreni noveho testu, nebo uprava vybraneho testu, kdyz upravovany neni null
	void tvorba(File upravovany) throws IOException{
		OknoTesTv tvorba= new OknoTesTv();
		testyOkno.setVisible(false);
		// After the header step, a zadTs other than 1 brings this window back. For a new test with
		// zadTs equal to 1, the question editor opens here; for an edited test, nothing more is
		// opened here.
		if(upravovany==null)
			tvorba.zobraz();
		else{
			// Only the header of the edited file is read here.
			String[] hlavicka=nactiTest(upravovany).get(0);
			tvorba.vypln(hlavicka[0], hlavicka[1], hlavicka[2], upravovany);}
		if(OknoTesTv.zadTs!=1)
			testyOkno.setVisible(true);
		else if(upravovany==null)
			new OknoTesTvOt().zobraz();
	}

	public void sloz(){
		testyOkno.setTitle("Testy");
		testyOkno.setLocation(OknoStart.hlavniOkno.getLocation());
		testyOkno.setResizable(false);
		nadpis.setFont(fnadpis);
		tlInfo.setToolTipText("V tomto okně můžete zvolit test a nebo vytvořit test nový.");
		tlInfo.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		tlInfo.setBackground(new Color(238,238,238));
		tlInfo.setIcon(iInfo);
		tlInfo.setFocusable(false);
		tlInfo.setActionCommand("help");
		tlInfo.addActionListener(this);
		nacti();
		seznam.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent clic) {
				// Clicks that leave nothing selected are ignored.
				if (seznam.getSelectedIndex() == -1) {
					return;}
				// popis testu je na tretim radku souboru
				if (clic.getClickCount() == 1) {
					try{
						popis.setText(nactiTest(seznamT[seznam.getSelectedIndex()]).get(0)[2]);}
					catch (Exception e) {
						System.out.println("Nepodařilo se načíst informace o testu");}}
				if (clic.getClickCount() == 2) {
					otevri(seznamT[seznam.getSelectedIndex()]);
				}
			}});
		seznam.setBackground(new Color(153, 255, 153));
		seznam.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The vertical scrollbar is always shown, and the horizontal one only when needed.
		JScrollPane oknoVyber = new JScrollPane( seznam, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		popis.setBorder(BorderFactory.createTitledBorder("Popis testu:"));
		popis.setEditable(false);
		popis.setLineWrap(true);
		popis.setWrapStyleWord(true);
		popis.setFont(new Font("Arial CE", Font.PLAIN, 12));
		popis.setText("stručný popis testu ");
		popis.setBackground(new Color(153, 255, 153));
		seznam.setFixedCellWidth(200);
		infobar.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		tlOtevrit.addActionListener(this);
		tlZpet.addActionListener(this);
		tlUprav.addActionListener(this);
		tlNovy.addActionListener(this);
		GroupLayout layout = new GroupLayout(testyOkno.getContentPane());
		testyOkno.getContentPane().setLayout(layout);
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
					.addComponent(tlUprav)
					.addComponent(tlNovy)
					.addComponent(tlOtevrit)
					.addComponent(tlZpet))
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(infobar, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)));
		testyOkno.pack();
		// Zavreni tohoto okna ukonci cely program, stejne jako u okna s kurzy.
		testyOkno.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);}

	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// Exceptions from these button actions are silently dropped.
		if (command.equals("Otevřít ")) {try{
			if (seznam.getSelectedIndex() != -1)
				otevri(seznamT[seznam.getSelectedIndex()]);}
		catch (Exception ex) {}}

		if (command.equals("  Zpět  ")) {try{
			testyOkno.setVisible(false);
			OknoStart.hlavniOkno.setLocation(testyOkno.getLocation());
			OknoStart.hlavniOkno.setVisible(true);}
		catch (Exception ex) {}}

		if (command.equals("Upravit ")) {try{
			if (seznam.getSelectedIndex() != -1)
				tvorba(seznamT[seznam.getSelectedIndex()]);}
		catch (Exception ex) {}}

		if (command.equals("Vytvořit")) {try{
			tvorba(null);}
		catch (Exception ex) {}}
		// The info button has no text, so it is given the explicit action command "help".
		if (command.equals("help")) {
			JOptionPane.showMessageDialog(testyOkno,"Toto okno slouží k výběru a spuštění testů ze seznamu.\n" +
					"Umožňuje také přístup k vytváření testu nového. Volba úpravy\n" +
					"vytvořených testů je přístupná pouze s právy administrátora. ", "Okno s výběrem testů", JOptionPane.INFORMATION_MESSAGE);}}}
