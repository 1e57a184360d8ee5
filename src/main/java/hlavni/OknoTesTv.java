/*
 * Collects a test's name, short description and time limit in a modal dialog and passes them on
 * through static fields. zobraz sets zadTs to 0, lays out the dialog, places it where the tests
 * window is and blocks until it is hidden. The Další handler checks the three inputs in order;
 * when all pass it stores them in nazevTs, popisTs and casTs, sets zadTs to 1 and hides the
 * dialog, so a caller of zobraz can check zadTs afterwards. vypln prefills the fields from an
 * existing test and turns on edit mode, in which a confirmed dialog goes on to OknoTesTvOt with
 * the edited file; Zrušit hides the dialog and shows the tests window again.
 */
package hlavni;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Okno pro zadání názvu, popisu a časového limitu testu.
 * 
 */
public class OknoTesTv implements ActionListener {

    /**
     * One dialog and its fields are reused, so typed text stays between shows unless vypln
     * replaces it.
     */
    JDialog tesTvOkno = new JDialog();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea jTextArea1 = new JTextArea();
    JLabel jLabel1 = new JLabel("Název testu:");
    JTextField jTextField1 = new JTextField();
    JLabel jLabel2 = new JLabel("Stručný popis testu:");
    JLabel jLabel3 = new JLabel("Časový limit (min):");
    JTextField jTextField2 = new JTextField();
    JButton jButton1 = new JButton("Další");
    JButton jButton2 = new JButton("Zrušit");
    ImageIcon idalsi = new ImageIcon("Ico" + "/" + "ok.png");
    ImageIcon iZrus = new ImageIcon("Ico" + "/" + "zrus.png");

    /**
     * True only from vypln until the next confirmed Další.
     */
    boolean uprava = false;
    /**
     * Public static results, valid only when zadTs is 1.
     */
    public static String nazevTs;
    public static String popisTs;
    public static int casTs;
    /**
     * 1 after a confirmed Další; reset to 0 by zobraz and by ZavreniTestu when the window is
     * closed.
     */
    public static int zadTs = 0;
    File upravovany;

    // Metoda pro vyplneni dat z upravovaneho testu
    public void vypln(String nazev, String cas, String popis, File upravovany) {
        // The time limit comes in as a string and is checked as a number only when Další is
        // pressed.
        jTextField1.setText(nazev);
        jTextField2.setText(cas);
        jTextArea1.setText(popis);
        this.uprava = true;
        this.upravovany = upravovany;
        // Called last, so the prefilled values are visible when the modal dialog opens.
        zobraz();
    }

    // Metoda pro sestaveni a zobrazeni okna pro zadani nazvu testu, casu a popisu
    public void zobraz() {
        // Reset identifikátoru zadání dat
        zadTs = 0;
        tesTvOkno.setTitle("Vytvořit nový test");
        tesTvOkno.setResizable(false);
        // Five rows of twenty columns with line wrapping, inside the scroll pane.
        jTextArea1.setColumns(20);
        jTextArea1.setFont(new Font("Arial", Font.PLAIN, 12));
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(5);
        jTextArea1.setBackground(Color.white);
        jScrollPane1.setViewportView(jTextArea1);
        jButton1.addActionListener(this);
        jButton2.addActionListener(this);
        jButton1.setIcon(idalsi);
        jButton2.setIcon(iZrus);

        // Panel
        GroupLayout layout = new GroupLayout(tesTvOkno.getContentPane());
        // Horizontally: the name and time labels sit left of two fields (preferred 104), then come
        // the description label, the scrolled text area (preferred 196) and two buttons 110 wide.
        tesTvOkno.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            layout.createSequentialGroup().addContainerGap().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(
                        layout.createSequentialGroup().addGroup(
                            layout.createParallelGroup(
                                GroupLayout.Alignment.LEADING).addComponent(
                                jLabel1).addComponent(jLabel3)).addPreferredGap(
                            LayoutStyle.ComponentPlacement.RELATED).addGroup(
                            layout.createParallelGroup(
                                GroupLayout.Alignment.TRAILING).addComponent(
                                jTextField1, GroupLayout.DEFAULT_SIZE, 104,
                                Short.MAX_VALUE).addComponent(jTextField2,
                                GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE)))
                    .addComponent(jLabel2).addComponent(jScrollPane1,
                        GroupLayout.Alignment.TRAILING,
                        GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE).addGroup(
                        layout.createSequentialGroup().addComponent(jButton1,
                            GroupLayout.PREFERRED_SIZE, 110,
                            GroupLayout.PREFERRED_SIZE).addPreferredGap(
                            LayoutStyle.ComponentPlacement.RELATED).addComponent(
                            jButton2, GroupLayout.PREFERRED_SIZE, 110,
                            GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        // Vertically: name row, time row, 18 pixel gap, description label and area, then the 33
        // pixel button row.
        layout.setVerticalGroup(layout.createParallelGroup(
            GroupLayout.Alignment.LEADING).addGroup(
            layout.createSequentialGroup().addContainerGap().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1).addComponent(jTextField1,
                        GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                LayoutStyle.ComponentPlacement.RELATED).addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3).addComponent(jTextField2,
                        GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18)
                .addComponent(jLabel2).addPreferredGap(
                    LayoutStyle.ComponentPlacement.RELATED).addComponent(
                    jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                    GroupLayout.PREFERRED_SIZE).addPreferredGap(
                    LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 33,
                            GroupLayout.PREFERRED_SIZE).addComponent(jButton2,
                            GroupLayout.PREFERRED_SIZE, 33,
                            GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)));

        tesTvOkno.pack();
        // OknoTesty.testyOkno must already exist, or this throws before the dialog is shown.
        tesTvOkno.setLocation(OknoTesty.testyOkno.getLocation());
        // Modal, so the setVisible call below blocks until the dialog is hidden.
        tesTvOkno.setModal(true);
        tesTvOkno.addWindowListener(new ZavreniTestu(this));
        tesTvOkno.setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        // No action command is set on the buttons, so the command is the button text: changing
        // "Další" or "Zrušit" would stop these branches from matching.
        String command = e.getActionCommand();
        // tlacitko dalsi
        if (command.equals("Další")) {
            try {
                // Only the first failing check shows an error, in this order: name, description,
                // time.
                int err = 0;
                // Empty input or input starting with a space is refused: " x" fails, while "x "
                // passes.
                if ((jTextField1.getText().equals(""))
                    || (jTextField1.getText().startsWith(" "))) {
                    new Errs("Pro kokračování vyplňte název testu!",
                        "Špatné zadání!");
                    err = 1;
                } else if ((jTextArea1.getText().equals(""))
                    || (jTextArea1.getText().startsWith(" "))) {
                    new Errs(
                        "Pro kokračování vyplňte stručný popis testu!",
                        "Špatné zadání!");
                    err = 1;
                } else if ((jTextField2.getText().equals(""))
                    || (jTextField2.getText().startsWith(" "))) {
                    new Errs("Pro kokračování vyplňte čas k řešení testu!",
                        "Špatné zadání!");
                    err = 1;
                } else {
                    try {
                        // "15" passes and "15min" fails; "-5" also passes, because only parsing is
                        // checked.
                        Integer.parseInt(jTextField2.getText());
                    } catch (NumberFormatException ex) {
                        new Errs("Čas k řešení testu musí být číslo!",
                            "Špatné zadání!");
                        err = 1;
                    }
                }

                if (err == 0) {
                    // Vsechny udaje sou OK. Vycteni zadanych udaju, ulozeni a
                    // pokracvani dalsim oknem
                    nazevTs = jTextField1.getText();
                    popisTs = jTextArea1.getText();
                    casTs = Integer.parseInt(jTextField2.getText());
                    zadTs = 1;
                    // Hiding the dialog lets the blocked zobraz call return.
                    tesTvOkno.setVisible(false);
                    // In edit mode the flag is cleared first, so a later plain zobraz does not go
                    // on to OknoTesTvOt.
                    if (uprava == true) {
                        uprava = false;
                        OknoTesTvOt upravaOt = new OknoTesTvOt();
                        upravaOt.vypln(upravovany);
                    }
                }
            } catch (Exception ex) {
            }
        }
        // tlacitko zrusit
        if (command.equals("Zrušit")) {
            try {
                // zadTs stays 0 as set by zobraz, and the tests window reappears where the dialog
                // was.
                tesTvOkno.setVisible(false);
                OknoTesty.testyOkno.setLocation(tesTvOkno.getLocation());
                OknoTesty.testyOkno.setVisible(true);
            } catch (Exception ex) {
            }
        }
    }
}
