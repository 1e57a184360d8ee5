/*
 * Builds a Swing form with seven labelled text fields for one course and writes them as a
 * plain-text course file. sloz lays out the form. When the static flag OknoKurzy.upravkurz is 1,
 * sloz clears that flag, fills the fields from OknoKurzy.mujFile and remembers that file, so a
 * later save overwrites it. actionPerformed tells the two buttons apart by their captions, which
 * Swing uses as their action commands. Saving writes the name, the description, a five-character
 * presence mask and five file names. zavri then hides the form and shows the course window again
 * with its reload flag set, and closing the window also goes through zavri.
 */
package hlavni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Okno pro vytvoření nového kurzu, nebo úpravu kurzu vybraného v OknoKurzy (upravkurz == 1).
 * Názvy souborů se zadávají relativně ke složce souboru .krz.
 */
public class OknoKurzTv implements ActionListener {

    JFrame kurzTvOkno = new JFrame("Vytvořit nový kurz");
    String[] popisky = {"Název kurzu:", "Stručný popis:", "Motivace (HTML):",
        "Výklad (HTML):", "Vstupní test:", "Výstupní test:", "Seznam příloh:"};
    /**
     * Fields 0 and 1 hold the name and the short description. Fields 2 to 6 hold the five file
     * names whose presence the mask line of the file records.
     */
    JTextField[] pole = new JTextField[7];
    JButton jButton1 = new JButton("Uložit");
    JButton jButton2 = new JButton("Zrušit");
    ImageIcon iok = new ImageIcon("Ico" + "/" + "ok.png");
    ImageIcon iZrus = new ImageIcon("Ico" + "/" + "zrus.png");
    /**
     * Stays null for a new course and is set only in edit mode. When it is set, saving overwrites
     * this file instead of building a name from the title.
     */
    File upravovany;

    // Metoda pro sestaveni a zobrazeni okna
    public void sloz() {
        jButton1.setIcon(iok);
        jButton2.setIcon(iZrus);
        jButton1.addActionListener(this);
        jButton2.addActionListener(this);

        // Panel: popisky vlevo, pole vpravo, pod nimi tlacitka
        GroupLayout layout = new GroupLayout(kurzTvOkno.getContentPane());
        kurzTvOkno.getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        GroupLayout.ParallelGroup sloupecPopisku = layout.createParallelGroup(
            GroupLayout.Alignment.LEADING);
        GroupLayout.ParallelGroup sloupecPoli = layout.createParallelGroup(
            GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup svisle = layout.createSequentialGroup();
        // Each row adds its label to the left column, its field to the right column and a
        // baseline-aligned pair to the vertical sequence, so rows and columns stay in step.
        for (int i = 0; i < 7; i++) {
            JLabel popisek = new JLabel(popisky[i]);
            pole[i] = new JTextField(25);
            sloupecPopisku.addComponent(popisek);
            sloupecPoli.addComponent(pole[i]);
            svisle.addGroup(layout.createParallelGroup(
                GroupLayout.Alignment.BASELINE).addComponent(popisek)
                .addComponent(pole[i], GroupLayout.PREFERRED_SIZE,
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        }
        // Trailing alignment pushes the two fixed 110-pixel buttons to the right edge, under the
        // field column.
        layout.setHorizontalGroup(layout.createParallelGroup(
            GroupLayout.Alignment.TRAILING).addGroup(
            layout.createSequentialGroup().addGroup(sloupecPopisku)
                .addGroup(sloupecPoli)).addGroup(
            layout.createSequentialGroup().addComponent(jButton1, 110, 110,
                110).addComponent(jButton2, 110, 110, 110)));
        layout.setVerticalGroup(svisle.addGap(18, 18, 18).addGroup(
            layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jButton1).addComponent(jButton2)));

        // Uprava kurzu: pole se vyplni z vybraneho souboru
        if (OknoKurzy.upravkurz == 1) {
            // The flag is reset at once, so the next opening of this form starts as a new course
            // unless the course window sets the flag again.
            OknoKurzy.upravkurz = 0;
            upravovany = OknoKurzy.mujFile;
            kurzTvOkno.setTitle("Upravit kurz");
            try (BufferedReader br = new BufferedReader(new FileReader(upravovany))) {
                pole[0].setText(br.readLine());
                pole[1].setText(br.readLine());
                // The third line is a mask of five '0'/'1' characters. A line is read for each of
                // the five entries even when its flag is '0', which keeps the reader in step with
                // the fixed layout, but a field is filled only for '1'. For the mask "10001",
                // fields 2 and 6 get text and fields 3 to 5 stay empty.
                String obs = br.readLine();
                for (int i = 0; i < 5; i++) {
                    String line = br.readLine();
                    if (obs.charAt(i) == '1') {
                        pole[2 + i].setText(line);
                    }
                }
            } catch (IOException | RuntimeException e) {
                new Errs("Nepodařilo se číst z vybraného souboru! \n" + upravovany, "Chyba!");
            }
        }

        kurzTvOkno.pack();
        kurzTvOkno.setResizable(false);
        // Opens at the course window's position, and zavri copies the position back.
        kurzTvOkno.setLocation(OknoKurzy.kurzyOkno.getLocation());
        kurzTvOkno.setVisible(true);
        kurzTvOkno.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                zavri();
            }
        });
    }

    // Skryje okno a zobrazi okno s kurzy, jehoz seznam se znovu nacte
    void zavri() {
        // This flag tells the course window to reload its list, so a newly saved course appears in
        // it.
        OknoKurzy.prekreslit = 1;
        kurzTvOkno.setVisible(false);
        OknoKurzy.kurzyOkno.setLocation(kurzTvOkno.getLocation());
        OknoKurzy.kurzyOkno.setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        // tlacitko ulozit: nazev, popis, priznaky pritomnych casti a nazvy souboru
        if (command.equals("Uložit")) {
            // prazdne rejects an empty name and a name that begins with a space.
            if (OknoTesTvOt.prazdne(pole[0].getText())) {
                new Errs("Pro pokračování vyplňte název kurzu!", "Špatné zadání!");
                return;
            }
            File soubor = upravovany;
            if (soubor == null) {
                // A new course file is named after the course title, in the Kurzy folder relative
                // to the working directory. An existing file with that name is overwritten.
                soubor = new File("Kurzy/" + pole[0].getText() + ".krz");
            }
            String obs = "";
            String soubory = "";
            for (int i = 2; i < 7; i++) {
                // A mask character is '0' only when the field is exactly empty, so a field holding
                // only spaces counts as present. The name line is written in either case, so the
                // file always has five name lines after the mask.
                obs = obs + (pole[i].getText().equals("") ? "0" : "1");
                soubory = soubory + pole[i].getText() + "\n";
            }
            try {
                BufferedWriter out = new BufferedWriter(new FileWriter(soubor));
                out.write(pole[0].getText() + "\n" + pole[1].getText() + "\n"
                    + obs + "\n" + soubory);
                out.close();
                // Reached only after a successful write. If writing fails, the form stays open so
                // the user can try again.
                zavri();
            } catch (IOException ex) {
                new Errs("Nepodařilo se uložit kurz! \n" + soubor, "Chyba!");
            }
        }
        // tlacitko zrusit
        if (command.equals("Zrušit")) {
            zavri();
        }
    }
}
