/*
 * Shows a modal settings dialog where the user sets a new password and the folder for test
 * results. zobraz builds and shows the dialog. actionPerformed handles its three buttons: Ok
 * checks both password fields and the folder, writes the password hash and the folder to
 * setup.dat, and points OknoStart.vysledkyCesta at the new results file, which Otazka appends to.
 * Zruš only hides the dialog, and the folder button fills the text field from a directory chooser.
 */
package hlavni;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

//Tato trida zajistuje rizeni okna nastaveni programu
public class Setup implements ActionListener{

    JDialog setup =new JDialog();  //Okno nastaveni
    JTextField jTextField1 =new JTextField();  //Pole, kam se zadava cesta pro ukladani ulozeni vysledku
    JButton jButton1 =new JButton();  //Tlacitka
    JPanel jPanel1 =new JPanel();  //Panel pro ulozeni polozek pro nastaveni hesla
    JPasswordField jPasswordField1 =new JPasswordField();  //Pole pro vkladani noveho hesla
    JPasswordField jPasswordField2 =new JPasswordField();  //Pole pro kontrolu noveho hesla
    JLabel jLabel1 =new JLabel();
    JButton jButton2 =new JButton();
    JButton jButton3 =new JButton();
    ImageIcon iOtevri=new ImageIcon("Ico/open.png");
    ImageIcon iOk=new ImageIcon("Ico/ok.png");
    ImageIcon iZrus=new ImageIcon("Ico/zrus.png");
    /**
     * Set only by the Ok handler; used there and in its error message.
     */
    String path;
    File nastaveniF;

    //METODA PRO NASTAVENI KONFIGURACE A PRO ZOBRAZENI OKNA
    public void zobraz() {
       //NASTAVENI KOMPONENT
       jButton1.addActionListener(this);
       // All three buttons report to actionPerformed, which dispatches on the action command.
       jButton2.addActionListener(this);
       jButton3.addActionListener(this);
       setup.setTitle("Nastavení programu");  //Nastaveni titulku okna
       jPanel1.setBorder(BorderFactory.createTitledBorder("Změna hesla: "));  //Nastaveni okraju s titulkem panelu
       // Shows the folder of the current results file; taking the absolute file first gives a
       // relative path a parent too.
       jTextField1.setText(new File(OknoStart.vysledkyCesta).getAbsoluteFile().getParent());  //Vlozeni aktualni slozky, kam se uklada vypis s vysledky do textboxu
       jButton1.setActionCommand("cesta");
       jButton1.setIcon(iOtevri);
       jButton1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
       jButton1.setBackground(new Color(238, 238, 238));
       jLabel1.setText("Výsledky testů ukládat do:");
       jButton2.setIcon(iOk);
       jButton3.setIcon(iZrus);
       // These two buttons get no explicit action command, so Swing reports their text, and "Ok"
       // and "Zruš" are the strings actionPerformed matches.
       jButton2.setText("Ok");
       jButton3.setText("Zruš");
       jPasswordField1.setToolTipText("Vložte nové heslo");
       jPasswordField2.setToolTipText("Potvrďte nové heslo");
       
       //NASTAVENI VZHLEDU
       GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
              jPanel1.setLayout(jPanel1Layout);
              jPanel1Layout.setHorizontalGroup(
             jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                 .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(jPasswordField2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                .addComponent(jPasswordField1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE))
                 .addContainerGap())
                );
                jPanel1Layout.setVerticalGroup(
                   jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap()
                   .addComponent(jPasswordField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                   .addComponent(jPasswordField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                 );
                 GroupLayout layout = new GroupLayout(setup.getContentPane());
                setup.getContentPane().setLayout(layout);
                layout.setHorizontalGroup(
                   layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap()
                   .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                      .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                       .addComponent(jButton3, GroupLayout.DEFAULT_SIZE, 96, Short.MAX_VALUE))
                .addGroup(layout.createSequentialGroup().addGap(10, 10, 10)
                      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                     .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel1))))
                 .addContainerGap())
               );
                layout.setVerticalGroup(
                   layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap()
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                     .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                      .addComponent(jLabel1)
                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                   .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                      .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addComponent(jButton1))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                   .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
                   .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                  );
        setup.pack();
        // Opens over the main window's position.
        setup.setLocation(OknoStart.hlavniOkno.getLocation());
        setup.setResizable(false);
        // As a modal dialog, setVisible(true) at the end blocks the caller until the dialog is
        // hidden.
        setup.setModal(true);
	//Po zavreni okna se okno skryje
                setup.addWindowListener(
                            new WindowAdapter() {
                        public void windowClosing(WindowEvent we) {
                            setup.setVisible(false);
                                }
                        });
        setup.setVisible(true);
    }
    //Tato metoda zajistuje cinnost tlacitek
    public void actionPerformed(ActionEvent e) {
	String command = e.getActionCommand();  //Zisk akce, kterou vyvolalo tlacitko
	//Pokud je stisknuto tlacitko 'Ok'
	if (command.equals("Ok")) {
	    try{
		    // Only the String hash codes of the passwords are compared and later stored, not the
		    // passwords themselves.
		    int pol1=String.valueOf(jPasswordField1.getPassword()).hashCode();  //Hashcode zadaneho hesla ze dvou poli
		    int pol2=String.valueOf(jPasswordField2.getPassword()).hashCode();
		    String path=jTextField1.getText();  //Zisk cesty z pole
		
		    // Checks run in order: mismatched passwords first, then the folder text, then whether
		    // the password is filled in.
		    if (pol1!=pol2) {  //Kontrola spravnosti hesla
			new Errs("Zadaná hesla se neshodují, opravte zadání!","Špatně zadané heslo!");
		    }
		    else if ((path.equals("")||path.startsWith(" ")||path.equals("/"))&&pol1!=0) {  //Kontrola spravneho zadani cesty
			new Errs("Zadaná cesta je ve špatném formátu, opravte zadání!","Špatně zadaná cesta!");
		    }
		    else {
			// A hash of 0 is treated as an unfilled password field.
			if (pol1 ==0||pol2 ==0) {  //Pokud nejsou vyplnena pole s hesly
			   new Errs("Pole s hesly musí být vyplněna !","Špatně zadané heslo!");
                        } else {
			    // Creates the settings folder and any missing parents before writing setup.dat in
			    // it.
			    new File(OknoStart.nastaveniCesta).mkdirs();
			    nastaveniF=new File(OknoStart.nastaveniCesta+"/"+"setup.dat");
                            //Ulozeni noveho nastaveni do suboru
			    BufferedWriter out = new BufferedWriter(new FileWriter(nastaveniF));
                            // setup.dat holds two lines, the password hash and then the results
                            // folder, and is overwritten each time.
                            out.write(pol1 + "\n");
                            out.write(path + "\n");
			    // The results file is always VysledkyTst.txt inside the chosen folder, and the new
			    // path takes effect at once for later tests.
			    OknoStart.vysledkyCesta=path+"/"+"VysledkyTst.txt";
                            out.close();
			    setup.setVisible(false);
                        }
		    }
		} catch(Exception e1) {
		    // Any failure while saving keeps the dialog open and shows the settings file path in
		    // the error.
		    new Errs("Nepodařilo se uložit nastavení programu! \n"+nastaveniF, "Chyba!");
		}
	}
	//Pokud je stisknuto tlacitko 'Zrus'
	if (command.equals("Zruš")) {
	    try{
		    setup.setVisible(false);
                } catch(Exception e1) {}
	}
        if (command.equals("cesta")) {
	    try{
                        JFileChooser chooser = new JFileChooser();
                        chooser.setApproveButtonText("Otevřít");
                        // Only folders can be picked, because the results file name is added later
                        // by the Ok handler.
                        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                        int returnVal = chooser.showOpenDialog(setup);
                        if(returnVal == JFileChooser.APPROVE_OPTION) {
                        System.out.println("You chose to open this file: " +
                        chooser.getSelectedFile().getAbsoluteFile());
                        }
                        // Puts the picked folder's absolute path into the text field. It is saved
                        // only when Ok is pressed.
                        jTextField1.setText(chooser.getSelectedFile().getAbsoluteFile().toString());
                } catch(Exception e1) {}
	}
    }

}
