/*
 * Starts the program and builds its first window, where the user picks the courses part, the tests
 * part, help, settings or exit, and may type a name and password. The Kurzy, Testy and settings
 * buttons copy the name and the password's String.hashCode into shared fields, then call
 * adminSetup, which reads setup.dat from a folder under ALLUSERSPROFILE to replace the expected
 * password hash and the results path. The results path, user name and admin flag are public
 * static, so they can be read without an OknoStart instance. sloz must run before any button is
 * pressed, because it creates the course and test windows that actionPerformed shows.
 */
package hlavni;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.EtchedBorder;

/**
 * Uvodni okno programu
 * 
 */
public class OknoStart implements ActionListener {

    /**
     * Overwritten with the name field's text before each call to adminSetup, so adminSetup always
     * compares the latest typed name.
     */
    public static String jmeno = "user";
    /**
     * Default is a bare file name, relative to the working directory, until setup.dat supplies a
     * path.
     */
    public static String vysledkyCesta = "VysledkyTst.txt";
    /**
     * Stays null until adminSetup has run once.
     */
    public static String nastaveniCesta;
    /**
     * Holds only String.hashCode of the typed password, never the text itself.
     */
    int passwd;
    /**
     * Expected password hash: at first the hash of "admin", then replaced by the integer on the
     * first line of setup.dat whenever that file exists. It keeps its last value between calls.
     */
    int heslo = "admin".hashCode();
    /**
     * Recomputed on every Kurzy and Testy click and set by adminSetup; it is never cleared
     * elsewhere in this class.
     */
    public static boolean admin;
    /**
     * Static, so it can be reached without a reference to this object.
     */
    public static JFrame hlavniOkno = new JFrame("Hlavni");// Hlavni okno
    // programu
    JButton tlKurzy = new JButton("   Kurzy");
    JButton tlTesty = new JButton("   Testy");
    JButton tlKonec = new JButton("   Konec");
    /**
     * Icon-only buttons; sloz gives them the commands "help" and "setup".
     */
    JButton tlInfo = new JButton();
    JButton tlSetup = new JButton();
    JLabel infobar = new JLabel(" Vyberte jednu z možností.");
    JLabel lbJmeno = new JLabel(" Jméno:");
    JLabel lbHeslo = new JLabel(" Heslo:");
    /**
     * Preferred width of 15 columns; the login layout may still stretch it.
     */
    JTextField tfJmeno = new JTextField(15);
    JPasswordField tfHeslo = new JPasswordField();
    // Startovaci okno programu - panel prihlaseni a panel s obrazkem
    JPanel plog = new JPanel();
    JPanel ppic = new JPanel();
    /**
     * The icon paths are relative to the working directory, so the program must be started from
     * the folder that holds Ico.
     */
    static ImageIcon logo = new ImageIcon("Ico" + "/" + "logo.jpg");
    /**
     * Static copy of the logo image, readable without an instance.
     */
    static Image im = logo.getImage();
    ImageIcon iInfo = new ImageIcon("Ico" + "/" + "nfo.png");
    ImageIcon iSetup = new ImageIcon("Ico" + "/" + "stng.png");
    ImageIcon iKonec = new ImageIcon("Ico" + "/" + "off.png");
    ImageIcon iKurzy = new ImageIcon("Ico" + "/" + "kurzy.png");
    ImageIcon iTesty = new ImageIcon("Ico" + "/" + "testy.png");
    JOptionPane frame = new JOptionPane();
    /**
     * Both are null until sloz runs; before that, the Kurzy and Testy handlers fall into their
     * catch blocks.
     */
    OknoKurzy oknoK;
    OknoTesty oknoT;
    /**
     * Point of the last mouse press in window coordinates, the anchor for dragging the window.
     */
    Point oldP = new Point();

    // Spusteni programu
    public static void main(String[] args) {
        // Building the window is the only startup step; from then on everything runs from button
        // events.
        OknoStart okno = new OknoStart();
        okno.sloz();
    }

    /**
     * metoda kontroluje administratorske opravneni a v pripade potreby otvira
     * nastaveni. Zaroven nacita cestu pro ulozeni vysledku.
     */
    public void adminSetup(boolean spust) {
        // A bad setup.dat, whether unreadable, a non-numeric first line or a missing second line,
        // ends in the one "damaged settings" dialog below.
        try {
            // Nalezeni adresare pro nastaveni vsech uzivatelu.
            if (System.getenv("ALLUSERSPROFILE").endsWith("All Users")) {
                // Profil "All Users" - nastaveni je v podadresari "Data aplikací"
                nastaveniCesta = System.getenv("ALLUSERSPROFILE")
                    + "/Data aplikací/KCTst";
            } else {
                // Ostatni umisteni profilu
                nastaveniCesta = System.getenv("ALLUSERSPROFILE") + "/KCTst";
            }

            // Nacteni nastaveni z ulozeneho umisteni
            File zapis = new File(nastaveniCesta + "/setup.dat");
            // Without setup.dat, heslo keeps its current value. The admin flag is set whether or
            // not spust is true; spust only decides whether the settings window or an error dialog
            // is shown.
            if (zapis.exists() == false) {
                // Soubor setup.dat neexistuje, plati vychozi nastaveni
                if (jmeno.equals("admin") && passwd == heslo) {
                    // admin is static, so this sets the one shared flag, not a per-instance value.
                    this.admin = true;
                    if (spust)
                        (new Setup()).zobraz();
                } else {
                    this.admin = false;
                    if (spust)
                        new Errs("Neplatné jméno nebo heslo pro přístup k nastavení!",
                            "Špatně zadané jméno nebo heslo!");
                }
            } else {
                // Existuje ulozene nastaveni -> nacti ho
                try (BufferedReader br = new BufferedReader(new FileReader(zapis))) {
                    // The file has two lines: the password hash as a decimal int, then the results
                    // folder or file path.
                    String nastaveni;
                    // heslo
                    nastaveni = br.readLine();
                    // A missing first line gives readLine null, and Integer.parseInt(null) throws
                    // NumberFormatException, which the outer catch handles.
                    heslo = Integer.parseInt(nastaveni);
                    // vysledky
                    nastaveni = br.readLine();
                    // Without the second line the results path cannot be set, so it is treated as
                    // a damaged file.
                    if (nastaveni == null)
                        throw new IOException("Chybí cesta k výsledkům: " + zapis);
                    vysledkyCesta = nastaveni;
                    // A folder path gets the file name appended: "D:/vysl" becomes
                    // "D:/vysl/VysledkyTst.txt", while a path already ending in "VysledkyTst.txt"
                    // is kept as is.
                    if (!vysledkyCesta.endsWith("VysledkyTst.txt"))
                        vysledkyCesta = vysledkyCesta + "/VysledkyTst.txt";
                }
                // Hotovo, nastaveni nactena
                if (spust) {
                    // With setup.dat present and spust false, nothing here touches admin, so the
                    // Kurzy and Testy handlers set it themselves after this call.
                    if (jmeno.equals("admin") && passwd == heslo) {
                        this.admin = true;
                        (new Setup()).zobraz();
                    } else {
                        this.admin = false;
                        new Errs("Neplatné jméno nebo heslo pro přístup k nastavení!",
                            "Špatně zadané jméno nebo heslo!");
                    }
                }
            }
        } catch (IOException | NumberFormatException ex) {
            // If only the second line was missing, heslo has already been replaced by then.
            new Errs("Poškozený soubor s nastavením programu!", "Chyba!");
        }
    }

    // metoda pro sestaveni uvodniho okna programu
    void sloz() {
        // Together with the motion listener below, this lets the user drag the window by its
        // background. Only the press point is needed; the other mouse events are deliberately
        // empty.
        hlavniOkno.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent me) {
            }

            public void mouseEntered(MouseEvent me) {
            }

            public void mouseExited(MouseEvent me) {
            }

            public void mousePressed(MouseEvent me) {
                oldP = me.getPoint();
            }

            public void mouseReleased(MouseEvent me) {
            }
        });

        hlavniOkno.addMouseMotionListener(new MouseMotionListener() {
            public void mouseDragged(MouseEvent me) {
                // New location = screen position + (pointer - press point). Example: window at
                // (100,100), press at (10,10), drag to (15,12), so the window moves to (105,102),
                // and the pointer is again at (10,10) relative to the window, so oldP stays valid
                // for the next event.
                hlavniOkno.setLocation(hlavniOkno.getLocationOnScreen().x
                    + me.getPoint().x - oldP.x, hlavniOkno.getLocationOnScreen().y
                    + me.getPoint().y - oldP.y);
            }

            public void mouseMoved(MouseEvent me) {
            }
        });

        // Fixed starting position and size; pack later computes the size from the layouts.
        hlavniOkno.setTitle("Multimediální učební pomůcka");
        hlavniOkno.setLocation(100, 100);
        hlavniOkno.setResizable(false);
        tlSetup.setToolTipText("Nastavení programu.");
        // An empty border and a panel-like background make the button look like a bare icon.
        tlSetup.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        tlSetup.setBackground(new Color(238, 238, 238));
        tlSetup.setIcon(iSetup);
        tlSetup.setActionCommand("setup");
        // Not focusable, so clicking the icon does not take keyboard focus from the login fields.
        tlSetup.setFocusable(false);
        tlInfo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        tlInfo.setBackground(new Color(238, 238, 238));
        tlInfo.setIcon(iInfo);
        tlInfo.setFocusable(false);
        tlInfo.addActionListener(this);
        tlInfo.setActionCommand("help");
        tlKonec.setIcon(iKonec);
        tlKurzy.setIcon(iKurzy);
        tlTesty.setIcon(iTesty);
        tlKurzy.setActionCommand("Kurzy");
        tlTesty.setActionCommand("Testy");
        tlKonec.setActionCommand("Konec");
        tlKurzy.addActionListener(this);
        tlTesty.addActionListener(this);
        tlKonec.addActionListener(this);
        // All five buttons share this object as listener and are told apart by action command.
        tlSetup.addActionListener(this);

        // okno prihlaseni
        plog.setBorder(BorderFactory.createEtchedBorder());
        this.infobar.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        // okno s obrazkem
        ppic.add(new VykresliObr());

        // Rozvrzeni panelu prihlaseni
        GroupLayout plogLayout = new GroupLayout(plog);
        // Horizontally the labels and fields share one left-aligned column, with the fields
        // stretching from a preferred width of 118.
        plog.setLayout(plogLayout);
        plogLayout.setHorizontalGroup(plogLayout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(
                plogLayout
                    .createSequentialGroup()
                    .addContainerGap()
                    .addGroup(
                        plogLayout
                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lbJmeno)
                            .addComponent(tfJmeno,
                                GroupLayout.Alignment.TRAILING,
                                GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
                            .addComponent(lbHeslo)
                            .addComponent(tfHeslo,
                                GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE))
                    .addContainerGap()));
        // Vertically: name label, small gap, name field, larger gap, password label, small gap,
        // password field, then a bottom gap of at least 14.
        plogLayout
            .setVerticalGroup(plogLayout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                    plogLayout
                        .createSequentialGroup()
                        .addContainerGap()
                        .addComponent(lbJmeno)
                        .addPreferredGap(
                            LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfJmeno,
                            GroupLayout.PREFERRED_SIZE,
                            GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(
                            LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(lbHeslo)
                        .addPreferredGap(
                            LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tfHeslo,
                            GroupLayout.PREFERRED_SIZE,
                            GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE).addContainerGap(14,
                            Short.MAX_VALUE)));
        ppic.setBorder(javax.swing.BorderFactory
            .createLineBorder(new java.awt.Color(0, 0, 0)));

        // The picture panel has no components in its groups; two gaps give it a preferred size of
        // 303 x 180.
        GroupLayout ppicLayout = new GroupLayout(ppic);
        ppic.setLayout(ppicLayout);
        ppicLayout.setHorizontalGroup(ppicLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGap(0, 303, Short.MAX_VALUE));
        ppicLayout.setVerticalGroup(ppicLayout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGap(0, 180, Short.MAX_VALUE));
        // Only a hint: the main layout below fixes both icon buttons at 22 pixels wide.
        tlInfo.setPreferredSize(new Dimension(25, 25));
        tlSetup.setPreferredSize(new Dimension(25, 25));

        // Horizontally: a 30 pixel left margin, then a column with the picture above a row of the
        // three stacked buttons (preferred 145), an 18 pixel gap and the login panel, then a
        // column with the info and settings icons; the status bar spans the full width (preferred
        // 372).
        GroupLayout layout = new GroupLayout(hlavniOkno.getContentPane());
        hlavniOkno.getContentPane().setLayout(layout);
        layout
            .setHorizontalGroup(layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                    GroupLayout.Alignment.TRAILING,
                    layout
                        .createSequentialGroup()
                        .addGap(30, 30, 30)
                        .addGroup(
                            layout
                                .createParallelGroup(
                                    GroupLayout.Alignment.TRAILING)
                                .addComponent(ppic,
                                    GroupLayout.Alignment.LEADING,
                                    GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(
                                    GroupLayout.Alignment.LEADING,
                                    layout
                                        .createSequentialGroup()
                                        .addGroup(
                                            layout
                                                .createParallelGroup(
                                                    GroupLayout.Alignment.LEADING)
                                                .addComponent(tlKonec,
                                                    GroupLayout.DEFAULT_SIZE,
                                                    145, Short.MAX_VALUE)
                                                .addComponent(tlTesty,
                                                    GroupLayout.DEFAULT_SIZE,
                                                    145, Short.MAX_VALUE)
                                                .addComponent(tlKurzy,
                                                    GroupLayout.DEFAULT_SIZE,
                                                    145, Short.MAX_VALUE))
                                        .addGap(18, 18, 18)
                                        .addComponent(plog,
                                            GroupLayout.PREFERRED_SIZE,
                                            GroupLayout.DEFAULT_SIZE,
                                            GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(
                            LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(
                            layout
                                .createParallelGroup(
                                    GroupLayout.Alignment.LEADING)
                                .addComponent(tlInfo,
                                    GroupLayout.PREFERRED_SIZE, 22,
                                    GroupLayout.PREFERRED_SIZE)
                                .addComponent(tlSetup,
                                    GroupLayout.PREFERRED_SIZE, 22,
                                    GroupLayout.PREFERRED_SIZE))
                        .addContainerGap()).addComponent(infobar,
                    GroupLayout.Alignment.TRAILING,
                    GroupLayout.DEFAULT_SIZE, 372, Short.MAX_VALUE));
        // Vertically: the picture, an 18 pixel gap, then the buttons (36, 35 and 37 high) beside
        // the login panel. The info icon sits at the top, the settings icon is pushed down by a
        // gap of at least 280, and the 22 pixel status bar is at the bottom.
        layout
            .setVerticalGroup(layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                    GroupLayout.Alignment.TRAILING,
                    layout
                        .createSequentialGroup()
                        .addContainerGap()
                        .addGroup(
                            layout
                                .createParallelGroup(
                                    GroupLayout.Alignment.LEADING)
                                .addGroup(
                                    layout
                                        .createSequentialGroup()
                                        .addComponent(ppic,
                                            GroupLayout.DEFAULT_SIZE,
                                            GroupLayout.DEFAULT_SIZE,
                                            Short.MAX_VALUE)
                                        .addGap(18, 18, 18)
                                        .addGroup(
                                            layout
                                                .createParallelGroup(
                                                    GroupLayout.Alignment.LEADING)
                                                .addGroup(
                                                    layout
                                                        .createSequentialGroup()
                                                        .addComponent(
                                                            tlKurzy,
                                                            GroupLayout.PREFERRED_SIZE,
                                                            36,
                                                            GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(
                                                            LayoutStyle.ComponentPlacement.RELATED)

                                                        .addComponent(
                                                            tlTesty,
                                                            GroupLayout.PREFERRED_SIZE,
                                                            35,
                                                            GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(
                                                            LayoutStyle.ComponentPlacement.RELATED)

                                                        .addComponent(
                                                            tlKonec,
                                                            GroupLayout.PREFERRED_SIZE,
                                                            37,
                                                            GroupLayout.PREFERRED_SIZE))
                                                .addComponent(
                                                    plog,
                                                    GroupLayout.PREFERRED_SIZE,
                                                    GroupLayout.DEFAULT_SIZE,
                                                    GroupLayout.PREFERRED_SIZE)))
                                .addGroup(

                                    layout
                                        .createSequentialGroup()
                                        .addComponent(
                                            tlInfo,
                                            GroupLayout.PREFERRED_SIZE,
                                            GroupLayout.DEFAULT_SIZE,
                                            GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(
                                            LayoutStyle.ComponentPlacement.RELATED,
                                            280, Short.MAX_VALUE)
                                        .addComponent(
                                            tlSetup,
                                            GroupLayout.PREFERRED_SIZE,
                                            GroupLayout.DEFAULT_SIZE,
                                            GroupLayout.PREFERRED_SIZE)))
                        .addGap(18, 18, 18)
                        .addComponent(infobar, GroupLayout.PREFERRED_SIZE, 22,
                            GroupLayout.PREFERRED_SIZE)));

        // Podokna
        oknoK = new OknoKurzy();
        // Both sub-windows are built once here and only shown later, so their state lasts across
        // visits.
        oknoK.sloz();
        oknoT = new OknoTesty();
        oknoT.sloz();

        // pack must follow the layout setup so the frame takes its preferred size.
        hlavniOkno.pack();
        hlavniOkno.setVisible(true);
        // Closing this frame ends the whole program through ZavreniOkna.
        hlavniOkno.addWindowListener(new ZavreniOkna(this));
    }

    public void actionPerformed(ActionEvent e) {
        // The checks are separate ifs, not else-ifs; each command matches only one of them.
        String command = e.getActionCommand();
        // tlacitko kurzy
        if (command.equals("Kurzy")) {
            // Unlike Testy, courses accept any name, including an empty one.
            try {
                jmeno = tfJmeno.getText();
                passwd = String.valueOf(tfHeslo.getPassword()).hashCode();
                // Runs first so that heslo and vysledkyCesta come from setup.dat before the
                // comparison below.
                this.adminSetup(false);
                if (jmeno.equals("admin") && passwd == heslo) {
                    admin = true;
                } else
                    admin = false;
                // The course window is shown before the main frame is hidden, so if zobraz throws,
                // the main frame stays visible.
                oknoK.zobraz();
                hlavniOkno.setVisible(false);
            } catch (Exception ex) {
                new Errs("Nepodařilo se otevřít okno s kurzy!", "Chyba!");
            }
        }
        // tlacitko testy
        if (command.equals("Testy")) {
            try {
                // At least four characters: "abc" is refused, "abcd" is accepted, and spaces
                // count.
                if (tfJmeno.getText().length() > 3) {
                    jmeno = tfJmeno.getText();
                    passwd = String.valueOf(tfHeslo.getPassword()).hashCode();
                    // Same order as for courses: load the settings, then decide the admin flag.
                    this.adminSetup(false);
                    if (jmeno.equals("admin") && passwd == heslo) {
                        admin = true;
                    } else
                        admin = false;
                    oknoT.zobraz();
                    hlavniOkno.setVisible(false);
                } else {
                    JOptionPane
                        .showMessageDialog(
                            this.hlavniOkno,
                            "Pro přístup k testům musíte zdat alespoň čtyři místní jméno.",
                            "Špatně zadané jméno",
                            (JOptionPane.INFORMATION_MESSAGE));

                }
            } catch (Exception ex) {
                new Errs("Nepodařilo se otevřít okno s testy!", "Chyba!");
            }
        }
        // Tlacitko nastaveni
        if (command.equals("setup")) {
            // No name check here; adminSetup(true) itself checks the name and password and opens
            // the settings window or an error.
            jmeno = tfJmeno.getText();
            passwd = String.valueOf(tfHeslo.getPassword()).hashCode();
            this.adminSetup(true);
        }
        // tlacitko napoveda
        if (command.equals("help")) {
            JOptionPane
                .showMessageDialog(
                    this.hlavniOkno,
                    "Toto okno slouží k výběru mezi částí s kurzy a testy. \nČást s testy vyžaduje čtyři místní jméno k archyvaci \nvýsledků. Okno dále umožňuje přihlášení s právy \nadministrátora a přístup k nastavení.",
                    "Hlavní okno programu",
                    (JOptionPane.INFORMATION_MESSAGE));
        }
        // tlacitko konec
        if (command.equals("Konec")) {
            // Exits right away, without any other cleanup.
            System.exit(0);
        }
    }
}
