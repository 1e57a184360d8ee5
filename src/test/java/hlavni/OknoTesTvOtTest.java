/*
 * Creates a test as administrator and then edits it, checking Testy/Novy.tst after each save.
 * hlavicka fills the window with name, time and description and presses Další; otazka fills one
 * question window. b_upravaTestu opens the file a_novyTest wrote, so name order matters. After
 * Další the tests keep filling the same window object, whose title changes to the next question
 * number.
 */
package hlavni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// Vytvoreni a uprava testu: OknoTesTv a OknoTesTvOt z okna s testy
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OknoTesTvOtTest {

    @BeforeClass
    public static void start() throws Exception {
        Gui.priprav();
        Gui.otevri("admin", "admin", "Testy", OknoTesty.testyOkno);
    }

    // Vyplni okno s nazvem, casem a popisem testu a stiskne Dalsi
    static void hlavicka(Window okno, String nazev, String cas, String popis) throws Exception {
        // The first two text fields are the name and the time; the description is the first text
        // area.
        List<JTextField> pole = Gui.vsechny(okno, JTextField.class);
        Gui.naEdt(() -> {
            pole.get(0).setText(nazev);
            pole.get(1).setText(cas);
            Gui.vsechny(okno, JTextArea.class).get(0).setText(popis);
        });
        Gui.klik(Gui.tlacitko(okno, "Další"));
    }

    // Vyplni otazku v okne s otazkami; spravne odpovedi zacinaji hvezdickou
    static void otazka(Window okno, String text, String... odpovedi) throws Exception {
        List<JTextField> pole = Gui.vsechny(okno, JTextField.class);
        List<JCheckBox> spravne = Gui.vsechny(okno, JCheckBox.class);
        Gui.naEdt(() -> {
            Gui.vsechny(okno, JTextArea.class).get(0).setText(text);
            // All six answer slots are written, unused ones as empty and unchecked, so values left
            // from the previous question in the same window are overwritten.
            for (int i = 0; i < 6; i++) {
                String o = i < odpovedi.length ? odpovedi[i] : "";
                // Every asterisk is removed, not only the leading one.
                pole.get(i).setText(o.replace("*", ""));
                spravne.get(i).setSelected(o.startsWith("*"));
            }
        });
    }

    @Test
    public void a_novyTest() throws Exception {
        Gui.klik(Gui.tlacitko(OknoTesty.testyOkno, "Vytvořit"));
        Window tv = Gui.okno("Vytvořit nový test");
        // An empty name is refused first.
        hlavicka(tv, "", "5", "Popis");
        assertTrue(Gui.odpovez("Špatné zadání!", "OK").contains("název testu"));
        // The time "pet" is refused because it is not a number.
        hlavicka(tv, "Novy", "pet", "Popis");
        assertTrue(Gui.odpovez("Špatné zadání!", "OK").contains("musí být číslo"));
        // The newline in the description is saved as a space, as the file check below shows.
        hlavicka(tv, "Novy", "5", "Popis\nnoveho testu");

        Window ot = Gui.okno("Otázka č.1");
        // A question with one answer is refused; at least two are needed.
        otazka(ot, "Kolik je 2+2?", "*4");
        Gui.klik(Gui.tlacitko(ot, "Další"));
        assertTrue(Gui.odpovez("Špatné zadání!", "OK").contains("dvě odpovědi"));
        otazka(ot, "Kolik je 2+2?", "3", "*4");
        Gui.klik(Gui.tlacitko(ot, "Další"));
        Gui.okno("Otázka č.2");
        otazka(ot, "Co jsou sudá čísla?", "*2", "3", "*6");
        Gui.klik(Gui.tlacitko(ot, "Uložit"));
        Gui.cekej("okno s testy", () -> OknoTesty.testyOkno.isVisible());
        // After name, time and description, each question is stored as its answer count, a digit
        // per answer with 1 for correct, the text and the answers; 01 marks 4 right and 3 wrong.
        assertEquals(Arrays.asList("Novy", "5", "Popis noveho testu", "2", "01", "Kolik je 2+2?",
            "3", "4", "3", "101", "Co jsou sudá čísla?", "2", "3", "6"),
            Files.readAllLines(Paths.get("Testy/Novy.tst")));
    }

    @Test
    public void b_upravaTestu() throws Exception {
        JList seznam = Gui.vsechny(OknoTesty.testyOkno, JList.class).get(0);
        Gui.naEdt(() -> seznam.setSelectedValue("Novy.tst", false));
        Gui.klik(Gui.tlacitko(OknoTesty.testyOkno, "Upravit "));
        // Editing opens the same window title as creating.
        Window tv = Gui.okno("Vytvořit nový test");
        assertEquals("Novy", Gui.vsechny(tv, JTextField.class).get(0).getText());
        hlavicka(tv, "Novy", "7", "Popis noveho testu");
        Window ot = Gui.okno("Otázka č.1");
        // Field 1 shows 4 with its box checked, loaded from the flags 01.
        assertEquals("4", Gui.vsechny(ot, JTextField.class).get(1).getText());
        assertTrue(Gui.vsechny(ot, JCheckBox.class).get(1).isSelected());
        // Reversing the answers makes the flags 10; saving on question 1 leaves question 2 as
        // stored.
        otazka(ot, "Kolik je 2+2?", "*4", "5");
        Gui.klik(Gui.tlacitko(ot, "Uložit"));
        Gui.cekej("okno s testy", () -> OknoTesty.testyOkno.isVisible());
        // Only the time (5 to 7) and the first question change.
        assertEquals(Arrays.asList("Novy", "7", "Popis noveho testu", "2", "10", "Kolik je 2+2?",
            "4", "5", "3", "101", "Co jsou sudá čísla?", "2", "3", "6"),
            Files.readAllLines(Paths.get("Testy/Novy.tst")));
    }
}
