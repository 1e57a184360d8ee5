/*
 * Edits the questions of a test one at a time and then writes the whole test file. The questions
 * live in otazky as arrays in the file's line order, and aktivni points at the one shown. An
 * aktivni equal to the list size means a blank new question after the last one. Every navigation
 * step and every save first goes through ulozOt, which checks the form and stores it back; only on
 * success does aktivni move or the file get written. The header lines come from OknoTesTv's static
 * fields, and after saving or cancelling zavri reloads the test list and shows the test window.
 */
package hlavni;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Okno pro zadání otázek testu a jeho uložení do souboru .tst. Název, čas a popis testu
 * zadává předtím OknoTesTv.
 */
public class OknoTesTvOt implements ActionListener {

    JFrame tesTvOtOkno = new JFrame();
    JLabel jLabel1 = new JLabel("Otázka:");
    JTextArea jTextArea1 = new JTextArea();
    JScrollPane jScrollPane1 = new JScrollPane(jTextArea1);
    JTextField[] odpovedi = new JTextField[6];
    JCheckBox[] spravne = new JCheckBox[6];
    JButton jButton1 = new JButton("Předchozí");
    JButton jButton2 = new JButton("Další");
    JButton jButton3 = new JButton("Uložit");
    JButton jButton4 = new JButton("Zrušit");
    ImageIcon izpet = new ImageIcon("Ico" + "/" + "zpet.png");
    ImageIcon idalsi = new ImageIcon("Ico" + "/" + "dalsi.png");
    ImageIcon iok = new ImageIcon("Ico" + "/" + "ok.png");
    ImageIcon iZrus = new ImageIcon("Ico" + "/" + "zrus.png");

    // Otazky ve tvaru souboru .tst: pocet odpovedi, spravne odpovedi, otazka, odpovedi A-F
    ArrayList<String[]> otazky = new ArrayList<String[]>();
    /**
     * Ranges from 0 to otazky.size(), where the upper end is the blank new question.
     */
    int aktivni = 0;
    /**
     * Null for a new test. When it is set, saving overwrites this file.
     */
    File upravovany;

    // Metoda pro nacteni otazek z upravovaneho testu
    public void vypln(File upravovany) {
        this.upravovany = upravovany;
        try {
            // nactiTest puts the header first, so removing it makes index 0 the first question. If
            // reading fails, otazky keeps its empty list and the window opens on one blank
            // question, while upravovany stays set.
            otazky = OknoTesty.nactiTest(upravovany);
            otazky.remove(0);
        } catch (IOException ex) {
            new Errs("Nepodařilo se načíst test! \n" + upravovany, "Chyba!");
        }
        zobraz();
    }

    // Metoda pro sestaveni a zobrazeni okna s otazkami
    public void zobraz() {
        jTextArea1.setFont(new Font("Arial", Font.PLAIN, 12));
        jTextArea1.setLineWrap(true);
        jTextArea1.setWrapStyleWord(true);
        jButton1.setIcon(izpet);
        jButton2.setIcon(idalsi);
        jButton3.setIcon(iok);
        jButton4.setIcon(iZrus);
        jButton1.addActionListener(this);
        jButton2.addActionListener(this);
        jButton3.addActionListener(this);
        jButton4.addActionListener(this);

        // Panel: otazka, pod ni sest odpovedi se zaskrtnutim spravnych a tlacitka
        GroupLayout layout = new GroupLayout(tesTvOtOkno.getContentPane());
        tesTvOtOkno.getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        GroupLayout.ParallelGroup vodorovne = layout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addComponent(jLabel1).addComponent(
            jScrollPane1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE);
        GroupLayout.SequentialGroup svisle = layout.createSequentialGroup()
            .addComponent(jLabel1).addComponent(jScrollPane1,
                GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE);
        for (int i = 0; i < 6; i++) {
            odpovedi[i] = new JTextField();
            spravne[i] = new JCheckBox("správná");
            vodorovne.addGroup(layout.createSequentialGroup().addComponent(
                odpovedi[i]).addComponent(spravne[i]));
            svisle.addGroup(layout.createParallelGroup(
                GroupLayout.Alignment.BASELINE).addComponent(odpovedi[i],
                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).addComponent(spravne[i]));
        }
        layout.setHorizontalGroup(vodorovne.addGroup(layout
            .createSequentialGroup().addComponent(jButton1).addComponent(
                jButton2).addComponent(jButton3).addComponent(jButton4)));
        layout.setVerticalGroup(svisle.addGroup(layout.createParallelGroup(
            GroupLayout.Alignment.BASELINE).addComponent(jButton1)
            .addComponent(jButton2).addComponent(jButton3).addComponent(
                jButton4)));

        ukazOt();
        tesTvOtOkno.pack();
        tesTvOtOkno.setResizable(false);
        tesTvOtOkno.setLocation(OknoTesty.testyOkno.getLocation());
        tesTvOtOkno.setVisible(true);
        tesTvOtOkno.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                zavri();
            }
        });
    }

    // Zobrazi aktivni otazku; za posledni otazkou prazdnou novou
    void ukazOt() {
        // Default for a new question: zero answers and empty text. With a count of 0, the loop
        // never reads the mark string or any answer.
        String[] ot = new String[] {"0", "", ""};
        if (aktivni < otazky.size()) {
            ot = otazky.get(aktivni);
        }
        tesTvOtOkno.setTitle("Otázka č." + (aktivni + 1));
        jTextArea1.setText(ot[2]);
        for (int i = 0; i < 6; i++) {
            // Only the first count slots are filled. For a count of 3 and marks "101", answers A
            // and C are ticked and D to F are cleared.
            boolean je = i < Integer.parseInt(ot[0]);
            odpovedi[i].setText(je ? ot[3 + i] : "");
            spravne[i].setSelected(je && ot[1].charAt(i) == '1');
        }
        // Previous is disabled on the first question, so aktivni never drops below 0.
        jButton1.setEnabled(aktivni > 0);
    }

    static boolean prazdne(String text) {
        // Text counts as empty when it is empty or begins with a space, so " ok" is rejected as
        // well as "".
        return text.equals("") || text.startsWith(" ");
    }

    // Ulozi zobrazenou otazku do seznamu; pri spatnem zadani vrati false
    boolean ulozOt() {
        int pocet = 0;
        String sprav = "";
        // Answers are taken from the top until the first empty field. A gap ends the list, so
        // filled fields after the gap are ignored, and marks are built only for the answers taken.
        while (pocet < 6 && !prazdne(odpovedi[pocet].getText())) {
            sprav = sprav + (spravne[pocet].isSelected() ? "1" : "0");
            pocet++;
        }
        // Prazdna nova otazka za posledni se neuklada
        if (aktivni == otazky.size() && aktivni > 0 && pocet == 0
            && prazdne(jTextArea1.getText())) {
            return true;
        }
        if (prazdne(jTextArea1.getText())) {
            new Errs("Pro pokračování vyplňte text otázky!", "Špatné zadání!");
            return false;
        }
        if (pocet < 2) {
            new Errs("Vyplňte alespoň dvě odpovědi, od první!", "Špatné zadání!");
            return false;
        }
        String[] ot = new String[9];
        ot[0] = Integer.toString(pocet);
        ot[1] = sprav;
        // Newlines become spaces because every field must take exactly one line of the file.
        ot[2] = jTextArea1.getText().replace('\n', ' ');
        for (int i = 0; i < pocet; i++) {
            ot[3 + i] = odpovedi[i].getText();
        }
        // An aktivni equal to the size appends a new question; any smaller value replaces the
        // question in place.
        if (aktivni == otazky.size()) {
            otazky.add(ot);
        } else {
            otazky.set(aktivni, ot);
        }
        return true;
    }

    // Skryje okno a zobrazi znovu nactene okno s testy
    void zavri() {
        tesTvOtOkno.setVisible(false);
        // Reloading lets a newly saved test file appear in the list.
        OknoTesty.nacti();
        OknoTesty.testyOkno.setLocation(tesTvOtOkno.getLocation());
        OknoTesty.testyOkno.setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        // tlacitko predchozi
        if (command.equals("Předchozí") && ulozOt()) {
            aktivni--;
            ukazOt();
        }
        // tlacitko dalsi: za posledni otazkou zacne novou
        if (command.equals("Další") && ulozOt() && aktivni < otazky.size()) {
            aktivni++;
            ukazOt();
        }
        // tlacitko ulozit: hlavicka z OknoTesTv, potom otazky
        if (command.equals("Uložit") && ulozOt()) {
            File soubor = upravovany;
            if (soubor == null) {
                // A new file is named after the test title, in the Testy folder, and an existing
                // file with that name is overwritten.
                soubor = new File("Testy/" + OknoTesTv.nazevTs + ".tst");
            }
            try {
                BufferedWriter out = new BufferedWriter(new FileWriter(soubor));
                // The header is the title, the minutes and the description, each on one line. Each
                // question then takes 3 + count lines, so a count of 4 gives 7 lines.
                out.write(OknoTesTv.nazevTs.replace('\n', ' ') + "\n"
                    + OknoTesTv.casTs + "\n"
                    + OknoTesTv.popisTs.replace('\n', ' ') + "\n");
                for (String[] ot : otazky) {
                    for (int i = 0; i < 3 + Integer.parseInt(ot[0]); i++) {
                        out.write(ot[i] + "\n");
                    }
                }
                out.close();
                zavri();
            } catch (IOException ex) {
                new Errs("Nepodařilo se uložit test! \n" + soubor, "Chyba!");
            }
        }
        // tlacitko zrusit
        if (command.equals("Zrušit")) {
            zavri();
        }
    }
}
