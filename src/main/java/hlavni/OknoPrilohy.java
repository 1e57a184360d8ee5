/*
 * Shows a modal dialog that lists a course's attachments and offers its entry and exit tests. It
 * runs on static state of OknoKurzProh: the obs flags enable each part, prlist names the
 * attachment list file, and vstest and vystest name the test files. zobraz fills the list, lays
 * out the dialog and centres it over the course window, then blocks in setVisible until the dialog
 * is hidden. Opening an attachment passes its path to CmdExec. Starting a test hides the dialog
 * and stores the result of OknoTesty.otevri in OknoKurzProh.otvtest.
 */
package hlavni;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Okno s prilohami kurzu otevreneho v OknoKurzProh a s jeho vstupnim a vystupnim testem.
 */
public class OknoPrilohy implements ActionListener {

    JDialog prilohyOkno = new JDialog();
    JList seznam = new JList();
    JScrollPane oknoVyber = new JScrollPane(seznam);
    JButton tlOtevrit = new JButton("Otevřít ");
    JButton tlVstup = new JButton("Vstupní test");
    JButton tlVystup = new JButton("Výstupní test");
    JButton tlZpet = new JButton("  Zpět  ");
    ImageIcon iOtevri = new ImageIcon("Ico/open.png");
    ImageIcon iZrus = new ImageIcon("Ico/zrus.png");

    // Metoda pro sestaveni a zobrazeni okna; vraci se po jeho zavreni
    @SuppressWarnings("unchecked")
    public void zobraz() {
        // seznam priloh: jeden nazev souboru na radek, relativne ke slozce kurzu
        DefaultListModel m = new DefaultListModel();
        // When obs[4] is false, the list stays empty and the Open button is disabled.
        if (OknoKurzProh.obs[4]) {
            try (BufferedReader br = new BufferedReader(new FileReader(OknoKurzProh.prlist))) {
                String line;
                // Reads one file name per line and skips blank lines.
                while ((line = br.readLine()) != null) {
                    if (!line.equals("")) {
                        m.addElement(line);
                    }
                }
            } catch (IOException e) {
                // After a read error, the lines read before it still appear in the list.
                new Errs("Nepodařilo se číst seznam příloh! \n" + OknoKurzProh.prlist, "Chyba!");
            }
        }
        seznam.setModel(m);
        seznam.setBackground(new Color(153, 255, 153));
        seznam.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        seznam.setFixedCellWidth(200);
        // A double click opens the clicked entry by the same path as the Open button.
        seznam.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent clic) {
                if (clic.getClickCount() == 2) {
                    otevri();
                }
            }
        });
        // Each button is enabled only when its part is flagged in obs: 4 for attachments, 2 for
        // the entry test, 3 for the exit test.
        tlOtevrit.setEnabled(OknoKurzProh.obs[4]);
        tlVstup.setEnabled(OknoKurzProh.obs[2]);
        tlVystup.setEnabled(OknoKurzProh.obs[3]);
        tlOtevrit.setIcon(iOtevri);
        tlZpet.setIcon(iZrus);
        tlOtevrit.addActionListener(this);
        tlVstup.addActionListener(this);
        tlVystup.addActionListener(this);
        tlZpet.addActionListener(this);

        // Panel: seznam priloh vlevo, tlacitka vpravo pod sebou
        GroupLayout layout = new GroupLayout(prilohyOkno.getContentPane());
        prilohyOkno.getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // The button group is not resizable, but its buttons may grow to Short.MAX_VALUE, so all
        // four take the width of the widest one.
        layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(
            oknoVyber).addGroup(layout.createParallelGroup(
            GroupLayout.Alignment.LEADING, false).addComponent(tlOtevrit,
            GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(tlVstup, GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
                tlVystup, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE).addComponent(tlZpet, GroupLayout.DEFAULT_SIZE,
                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The list prefers a height of 150 and may shrink to 0 or grow without limit.
        layout.setVerticalGroup(layout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addComponent(oknoVyber, 0, 150,
            Short.MAX_VALUE).addGroup(layout.createSequentialGroup()
            .addComponent(tlOtevrit).addComponent(tlVstup).addComponent(
                tlVystup).addComponent(tlZpet)));

        prilohyOkno.setTitle(OknoKurzProh.nazevK);
        prilohyOkno.pack();
        // doprostred okna s kurzem, ktere je vzdy navrchu
        prilohyOkno.setLocation(OknoKurzProh.polx
            + (OknoKurzProh.sirka - prilohyOkno.getWidth()) / 2, OknoKurzProh.poly
            + (OknoKurzProh.vyska - prilohyOkno.getHeight()) / 2);
        prilohyOkno.setAlwaysOnTop(true);
        // Because the dialog is modal, setVisible(true) returns only after a button hides it, so
        // the caller of zobraz resumes after the user's choice.
        prilohyOkno.setModal(true);
        prilohyOkno.setVisible(true);
    }

    // otevre vybranou prilohu ve vychozi aplikaci
    void otevri() {
        if (seznam.getSelectedIndex() != -1) {
            // Attachment names are resolved against the folder of the selected course file,
            // OknoKurzy.mujFile.
            new CmdExec(OknoKurzy.mujFile.getParent() + "/" + seznam.getSelectedValue());
        }
    }

    // zavre okno a spusti test; okno s kurzem se pak skryje
    void spust(File test) {
        // Hiding the dialog first ends the modal wait in zobraz. A false stored from otevri means
        // the test could not be loaded.
        prilohyOkno.setVisible(false);
        OknoKurzProh.otvtest = OknoTesty.otevri(test);
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (command.equals("Otevřít ")) {
            otevri();
        }
        if (command.equals("Vstupní test")) {
            spust(OknoKurzProh.vstest);
        }
        if (command.equals("Výstupní test")) {
            spust(OknoKurzProh.vystest);
        }
        if (command.equals("  Zpět  ")) {
            // Only hides the dialog, which lets zobraz return to its caller.
            prilohyOkno.setVisible(false);
        }
    }
}
