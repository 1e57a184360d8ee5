/*
 * Shows one question of a running test in its own window, lets the user tick answers, and scores
 * it. The test window fills each instance through zobraz with an option count, a string of '0'/'1'
 * flags marking the correct options, a 1-based id and the texts. Only question 1 appears at once;
 * the Previous and Next buttons swap visibility with the neighbour in OknoTesty.otazky. Finishing
 * calls vyhodnot on otazky[0]. Each question adds its score to the shared OknoTesty.hodnoceni and
 * passes on to the next, until the last one reports the total, appends it to the results file and
 * brings back the tests window.
 */
package hlavni;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

public class Otazka implements ActionListener {

    Font fodpocet =new Font("SansSerif", Font.BOLD, 15);  //Font pro zobrazeni odpoctu
    
    JFrame otOkno = new JFrame();  //Okno otazky
    JCheckBox jCheckBox1 = new JCheckBox();  //Tlacitka checkbox
    JCheckBox jCheckBox2 = new JCheckBox();
    JCheckBox jCheckBox3 = new JCheckBox();
    JCheckBox jCheckBox4 = new JCheckBox();
    JCheckBox jCheckBox5 = new JCheckBox();
    JCheckBox jCheckBox6 = new JCheckBox();
    JButton jButton1 = new JButton();  //Tlacitka ovladani
    JButton jButton2 = new JButton();
    JButton jButton3 = new JButton();
    JLabel jLabel2 = new JLabel();  //Odpocet casu
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea jTextArea1 = new JTextArea();  //Zobrazovaci pole otazky

    /**
     * Icons are loaded by file name, so the Ico folder is looked up relative to the working
     * directory.
     */
    ImageIcon izpet =new ImageIcon("Ico/zpet.png");
    ImageIcon idalsi =new ImageIcon("Ico/dalsi.png");
    ImageIcon iok =new ImageIcon("Ico/ok.png");
    
    /**
     * Holds one character per option, '1' for correct and '0' for wrong, read at indexes 0 to
     * pocetO-1, so it needs at least pocetO characters.
     */
    String ansf;  //Promenna pro ulozeni spravnych odpovedi
    /**
     * 1-based position in the test: question 1 has no predecessor, and OknoTesty.otazky[id] is the
     * question that follows this one.
     */
    int id;  //Promenna pro ulozeni id otazky
    /**
     * Number of options in use; at most six, because vyhodnot copies the answers into a six-slot
     * array.
     */
    int pocetO;

    
  //Metoda pro zviditelneni okna otazky
    public void setvisible(boolean par) {
	otOkno.setVisible(par);
    }
    //Metoda pro nastaveni casu
    public void cas(String cas) {
	jLabel2.setText(cas);
    }

    //Metoda pro premisteni do aktualni pozice, pri poslabem otevreni
    public void setlocation(Point bod) {
	otOkno.setLocation(bod);
    }
    //Metoda pro ziskani pozice okna
    public Point getlocation() {
	return otOkno.getLocation();
    }
    //Metoda pro vyhodnoceni otazky
    public void vyhodnot() {
	float pocSprv=0;  //Promenna pro ulozeni potreznych promennych pro vypocet bodu
	float pocetSpt=0;
	float jednaD;
	float jednaS;
	// Splits the options into correct and wrong ones so each kind gets its own weight.
	for (int i = 0;i<pocetO;i++) {  //Vypocet ziskanych bodu
	    if (ansf.charAt(i) == '1') {
	    pocSprv++;
	    } else {pocetSpt++;}
	}
	// A fully correct answer is worth one point: with flags "1100", both counts are 2, so each
	// correct tick gives +0.5 and each wrong tick gives -0.5.
	jednaD=1/pocSprv;
	jednaS=1/pocetSpt;
	float celek=0;  //Promenna pro celkove ziskane body za otazku
	// Builds the user's answers in the same '0'/'1' form as ansf so the two can be compared
	// position by position.
	char check[] =new char[6];  //Pole pro ulozeni odpovedi uzivatele
	if (jCheckBox1.isSelected()) {
	    check[0]='1';
	} else {check[0]='0';}
	if (jCheckBox2.isSelected()) {
	    check[1]='1';
	} else {check[1]='0';}
	if (jCheckBox3.isSelected()) {
	    check[2]='1';
	} else {check[2]='0';}
	if (jCheckBox4.isSelected()) {
	    check[3]='1';
	} else {check[3]='0';}
	if (jCheckBox5.isSelected()) {
	    check[4]='1';
	} else {check[4]='0';}
	if (jCheckBox6.isSelected()) {
	    check[5]='1';
	} else {check[5]='0';}
	// Stops the shared countdown before scoring. Every question in the chain repeats this call.
	Odpocet.timer1.cancel();  //Zastaveni casovace odpoctu
	// Only ticked boxes change the score: a ticked correct option adds jednaD, and a ticked wrong
	// option subtracts jednaS. For flags "1100" with boxes 1 and 3 ticked: +0.5 - 0.5 = 0.
	for (int i = 0;i<pocetO;i++) {  //Vyhodnoceni testu
	    if (check[i]==ansf.charAt(i)) {
		if (check[i]=='1') {
		    celek=celek+jednaD;
		}
	    } else {
		if (ansf.charAt(i)=='0') {
		    celek=celek-jednaS;
		}
	    }
	}
	// A question never lowers the total. Wrong ticks can cancel its own points but cannot go below
	// zero.
	if (celek<0) {
	    celek=0;
	}
	OknoTesty.hodnoceni = OknoTesty.hodnoceni+celek;  //Aktualizace celkoveho bodoveho hodnoceni
	// Since id is 1-based, otazky[id] is the next question. The recursion walks from otazky[0] to
	// the last one, and only the last takes the else branch.
	if (id<OknoTesty.pocetOt)
	{
	    OknoTesty.otazky[id].vyhodnot(); //Vyhodnoceni dalsi otazky, pokud je nektera k dispozici
	} else {
	    // Percentage is 100 / question count * points; for example, 7.5 points out of 10 questions
	    // gives 75%.
	    JOptionPane.showMessageDialog(otOkno, "Dosažený počet bodů: "+OknoTesty.hodnoceni+"/"+OknoTesty.pocetOt+" ("+(100.0F/OknoTesty.pocetOt*OknoTesty.hodnoceni)+"%).", "Vyhodnocení testu", JOptionPane.INFORMATION_MESSAGE);
	  //Ulozeni vysledku testu do souboru
	   try {
            // createNewFile only creates the file if it is missing, and FileWriter with true
            // appends, so each finished test adds one line after earlier results.
            File vypis=new File(OknoStart.vysledkyCesta);
            vypis.createNewFile();
            BufferedWriter out=new BufferedWriter(new FileWriter(vypis,true));
            Date cas=new Date();
	    // Each line holds the current date and time, the opened test, the user name, the points
	    // and the percentage, separated by " | ".
	    out.write(DateFormat.getDateTimeInstance().format(cas)+" | "+OknoTesty.testOtev+" | "+OknoStart.jmeno+" | "+OknoTesty.hodnoceni+"/"+OknoTesty.pocetOt+"  ("+(100.0F/OknoTesty.pocetOt*OknoTesty.hodnoceni)+"%).\n");
            out.close();
	    }
	    catch(IOException ex) {
		new Errs("Nepodařilo se uložit dosažené výsledky!","Chyba!");
	    }
	    // Resets the shared total so the next test starts from zero.
	    OknoTesty.hodnoceni=0;
	    // Puts the tests window where this last question window stood, then hides this window.
	    OknoTesty.testyOkno.setLocation(otOkno.getLocation());
	    OknoTesty.testyOkno.setVisible(true);
	    otOkno.setVisible(false);
	}
    }

    /**
     * Fills and lays out the window for one question. Option texts A and B are always set; C to F
     * are set only when poc is large enough. Only question 1 is positioned, shown and marked
     * active here; the others stay hidden until navigation reaches them.
     */
    public void zobraz(int poc,String sprav,int id,String ot,String odA,String odB,String odC,String odD,String odE,String odF) {
	    pocetO=poc;
	    this.id=id;
	    ansf=sprav;
	    otOkno.setTitle("Otázka č."+id+" / "+OknoTesty.pocetOt);  //Naplneni jmena okna
	    jCheckBox1.setText(odA);  //Naplneni odpovedi
	    jCheckBox2.setText(odB);
	    if (poc>2) {
		jCheckBox3.setText(odC);
	    }
	    if (poc>3) {
		jCheckBox4.setText(odD);
	    }
	    if (poc>4) {
		jCheckBox5.setText(odE);
	    }
	    if (poc>5) {
		jCheckBox6.setText(odF);
	    }
	    // Boxes beyond poc are disabled and hidden as well, so a 3-option question shows only
	    // boxes 1 to 3.
	    if (poc<3) {
		jCheckBox3.setEnabled(false);
	    }
	    if (poc<4) {
		jCheckBox4.setEnabled(false);
	    }
	    if (poc<5) {
		jCheckBox5.setEnabled(false);
	    }
	    if (poc<6) {
		jCheckBox6.setEnabled(false);
	    }
	    if (poc<3) {
		jCheckBox3.setVisible(false);
	    }
	    if (poc<4) {
		jCheckBox4.setVisible(false);
	    }
	    if (poc<5) {
		jCheckBox5.setVisible(false);
	    }
	    if (poc<6) {
		jCheckBox6.setVisible(false);
	    }
	    jButton1.setIcon(izpet);  //Naplneni tlacitek ikonami
	    jButton1.setToolTipText("Předchozí");
	    jButton2.setIcon(idalsi);
	    jButton2.setToolTipText("Další");
	    jButton3.setIcon(iok);
	    jButton3.setToolTipText("Dokončit");
	    // Every button and checkbox reports to actionPerformed, which tells them apart by the
	    // commands set below.
	    jButton1.addActionListener(this);
	    jButton2.addActionListener(this);
	    jButton3.addActionListener(this);
	    jButton1.setActionCommand("Předchozí");
	    jButton2.setActionCommand("Další");
	    jButton3.setActionCommand("Dokončit");
	    jCheckBox1.addActionListener(this);
	    jCheckBox2.addActionListener(this);
	    jCheckBox3.addActionListener(this);
	    jCheckBox4.addActionListener(this);
	    jCheckBox5.addActionListener(this);
	    jCheckBox6.addActionListener(this);
	    jCheckBox1.setActionCommand("vyber");
	    jCheckBox2.setActionCommand("vyber");
	    jCheckBox3.setActionCommand("vyber");
	    jCheckBox4.setActionCommand("vyber");
	    jCheckBox5.setActionCommand("vyber");
	    jCheckBox6.setActionCommand("vyber");
	    // The first question cannot go back and the last cannot go forward. actionPerformed also
	    // ignores an index outside the array.
	    if(id==1) {
		jButton1.setEnabled(false);
	    }
	    if(id==OknoTesty.pocetOt) {
		jButton2.setEnabled(false);
	    }
	    jLabel2.setFont(fodpocet);  //Naplneni odpoctu casu
	    // Counts the correct options. When there is not exactly one, a hint for multiple answers
	    // is added to the question text.
	    int pod=0;
	    for (int i = 0;i<pocetO;i++) {
	    if (ansf.charAt(i)=='1') {
		pod++;
	    }
	    }
	    if(pod ==1) {
		jTextArea1.setText(ot);
	    }
	    if(pod>1||pod==0) {
		jTextArea1.setText(ot+" (VÍCE ODPOVĚĎÍ)");
	    }
	    jTextArea1.setColumns(20);  //Naplneni zobrazovaciho pole otazky
            jTextArea1.setEditable(false);
            jTextArea1.setFont(new Font("Arial", Font.BOLD, 12));
            jTextArea1.setBackground(new Color(237, 237, 237));
            jTextArea1.setLineWrap(true);
            jTextArea1.setWrapStyleWord(true);
            jTextArea1.setRows(2);
	    jScrollPane1.setViewportView(jTextArea1);
	    jScrollPane1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	    // The layout places the countdown label top right, then the question text, the six
	    // checkboxes and a row of three 91-pixel buttons. The window is sized by pack and cannot
	    // be resized.
	    GroupLayout layout = new GroupLayout(otOkno.getContentPane());
	    otOkno.getContentPane().setLayout(layout);
	    layout.setHorizontalGroup(
		   layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(30, 30, 30)
		   .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		   .addComponent(jCheckBox1)
		   .addComponent(jCheckBox2)
		   .addComponent(jCheckBox3)
		   .addComponent(jCheckBox4)
		   .addComponent(jCheckBox5)
		   .addComponent(jCheckBox6)
		   .addGroup(layout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		   .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
		   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		   .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		   .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE))
		   .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE))
		   .addContainerGap(31, Short.MAX_VALUE)).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap(337, Short.MAX_VALUE).addComponent(jLabel2))
	    );
	    layout.setVerticalGroup(
		    layout.createParallelGroup(GroupLayout.Alignment.LEADING).
		    addGroup(layout.createSequentialGroup().addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE).addGap(5, 5, 5)
		    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18).addComponent(jCheckBox1)
		    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		    .addComponent(jCheckBox2)
		    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		    .addComponent(jCheckBox3)
		    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(jCheckBox4)
		    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(jCheckBox5)
		    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(jCheckBox6)
                    .addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		    .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
		    .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
		    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		    );
	    otOkno.pack();
	    otOkno.setResizable(false);
	    // Only the first question takes the tests window's place and becomes visible; aktivniOt is
	    // a 0-based index of the shown question.
	    if(id==1) {
	    otOkno.setLocation(OknoTesty.testyOkno.getLocation());
	    }
	    if(id==1) {
	    otOkno.setVisible(true);
	    }
	    if(id==1) {
	    OknoTesty.aktivniOt=0;
	    }
	    // Closing a question window returns to the tests window and stops the countdown without
	    // scoring or saving anything.
	    otOkno.addWindowListener(
                            new WindowAdapter() {
        public void windowClosing(WindowEvent we) {
            OknoTesty.testyOkno.setVisible(true);
	    Odpocet.timer1.cancel();
                                }
                        });

    }
    /**
     * Handles the navigation buttons and checkbox clicks. Moving between questions copies the
     * window position to the target, so the window appears to stay in place.
     */
    public void actionPerformed(ActionEvent e) {
	String command = e.getActionCommand();
	if (command.equals("Předchozí")) {
	    try{
                    // With 1-based ids, the previous question sits at index id-2; for id 3 that is
                    // otazky[1].
                    OknoTesty.otazky[id-2].setlocation(otOkno.getLocation());
		    OknoTesty.otazky[id-2].setvisible(true);
		    OknoTesty.aktivniOt--;
		    otOkno.setVisible(false);
                } catch(Exception e1) {}
	}
	if (command.equals("Další")) {
	    try{
                    OknoTesty.otazky[id].setlocation(otOkno.getLocation());
		    OknoTesty.otazky[id].setvisible(true);
		    OknoTesty.aktivniOt++;
		    otOkno.setVisible(false);
                } catch(Exception e1) {}
	}
	if (command.equals("Dokončit")) {
	    try{
		    // The answer is 0 only when the first choice, "Ano", is picked. Closing the dialog or
		    // picking "Ne" leaves the test running.
		    Object[] volby = {"Ano", "Ne"};  //Volby pro optiondialog
		    int n = JOptionPane.showOptionDialog(otOkno, "Opravdu chcete odevzdat probíhající test?", "Dokončit test?",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,volby, volby[0]);
		    if (n==0) {
		    // Shows the last question first, because the final step of vyhodnot hides the window
		    // of the last question and uses its position.
		    OknoTesty.otazky[OknoTesty.pocetOt-1].setlocation(otOkno.getLocation());
		    OknoTesty.otazky[OknoTesty.pocetOt-1].setvisible(true);
		    OknoTesty.aktivniOt=OknoTesty.pocetOt-1;
		    otOkno.setVisible(false);
		    // Scoring always starts at the first question and chains through all of them,
		    // whichever question is open.
		    OknoTesty.otazky[0].vyhodnot();
		    }
                } catch(Exception e1) {}
	}
	if (command.equals("vyber")) {
	    try{
		    int count=0;
		    int box=0;
		    int spravne=0;
		    // The single-answer limit below applies only when exactly one option is correct.
		    // Questions with more correct options allow free ticking.
		    for (int i = 0;i<pocetO;i++) {
			if (ansf.charAt(i)=='1') {
			    spravne++;
			}
		    }
		    // box keeps the number of the last ticked box, and count keeps how many boxes are
		    // ticked.
		    if (spravne==1) {
		    if (jCheckBox1.isSelected()) {
			count++;
			box=1;
		    }
		    if (jCheckBox2.isSelected()) {
			count++;
			box=2;
		    }
		    if (jCheckBox3.isSelected()) {
			count++;
			box=3;
		    }
		    if (jCheckBox4.isSelected()) {
			count++;
			box=4;
		    }
		    if (jCheckBox5.isSelected()) {
			count++;
			box=5;
		    }
		    if (jCheckBox6.isSelected()) {
			count++;
			box=6;
		    }
		    // All boxes except the ticked one are disabled, so only one answer can be chosen.
		    // Unticking it makes count 0, box stays 0, and the block below enables every box
		    // again.
		    if (box!=1) {
			jCheckBox1.setEnabled(false);
		    }
		    if (box!=2) {
			jCheckBox2.setEnabled(false);
		    }
		    if (box!=3) {
			jCheckBox3.setEnabled(false);
		    }
		    if (box!=4) {
			jCheckBox4.setEnabled(false);
		    }
		    if (box!=5) {
			jCheckBox5.setEnabled(false);
		    }
		    if (box!=6) {
			jCheckBox6.setEnabled(false);
		    }
		    if (count==0) {
			jCheckBox1.setEnabled(true);
			jCheckBox2.setEnabled(true);
			jCheckBox3.setEnabled(true);
			jCheckBox4.setEnabled(true);
			jCheckBox5.setEnabled(true);
			jCheckBox6.setEnabled(true);
		    }
		    }
                } catch(Exception e1) {}
	}
    }
}
