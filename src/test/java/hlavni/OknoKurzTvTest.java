/*
 * Drives the course editor from the course window as an administrator: creating a course writes a
 * .krz file under Kurzy, and editing it rewrites that same file. The tests run in name order
 * because b_upravaKurzu edits the course that a_novyKurz creates, and both use the course list
 * looked up once in start. Each test ends back at the course window, so the next one can start
 * from there.
 */
package hlavni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// Vytvoreni a uprava kurzu: OknoKurzTv z okna s kurzy
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OknoKurzTvTest {

    /**
     * Course list of the course window, found once in start and reused by vyber in both tests.
     */
    static JList seznam;

    @BeforeClass
    public static void start() throws Exception {
        Gui.priprav();
        Gui.otevri("admin", "admin", "Kurzy", OknoKurzy.kurzyOkno);
        seznam = Gui.vsechny(OknoKurzy.kurzyOkno, JList.class).get(0);
    }

    /**
     * Fills the first seven text fields in component order, so hodnoty needs at least seven
     * entries; all setText calls run together on the event thread.
     */
    static void vypln(Window okno, String... hodnoty) throws Exception {
        List<JTextField> pole = Gui.vsechny(okno, JTextField.class);
        Gui.naEdt(() -> {
            for (int i = 0; i < 7; i++) {
                pole.get(i).setText(hodnoty[i]);
            }
        });
    }

    // Vybere kurz v seznamu, ktery se po vstupu mysi nacte znovu
    static void vyber(String kurz) throws Exception {
        // The mouse-enter event is sent before selecting, so the selection is made on the list
        // that entering reloads.
        Gui.naEdt(() -> {
            seznam.dispatchEvent(new MouseEvent(seznam, MouseEvent.MOUSE_ENTERED,
                System.currentTimeMillis(), 0, 1, 1, 0, false));
            seznam.setSelectedValue(kurz, false);
        });
        // Checked after the event-thread block returns; it fails if the name is not in the
        // reloaded list.
        assertEquals(kurz, seznam.getSelectedValue());
    }

    @Test
    public void a_novyKurz() throws Exception {
        Gui.klik(Gui.tlacitko(OknoKurzy.kurzyOkno, "Vytvořit"));
        Window tv = Gui.okno("Vytvořit nový kurz");
        // Saving with every field empty must be refused with a message naming the course name.
        Gui.klik(Gui.tlacitko(tv, "Uložit"));
        assertTrue(Gui.odpovez("Špatné zadání!", "OK").contains("název kurzu"));
        vypln(tv, "Novy kurz", "Popis kurzu", "uvod/vyklad.html", "", "uvod/vstupni.tst", "", "");
        Gui.klik(Gui.tlacitko(tv, "Uložit"));
        Gui.cekej("okno s kurzy", () -> OknoKurzy.kurzyOkno.isVisible());
        // After name and description comes a digit per path, 1 where the path is filled: here the
        // first and third are filled, giving 10100.
        assertEquals(Arrays.asList("Novy kurz", "Popis kurzu", "10100", "uvod/vyklad.html", "",
            "uvod/vstupni.tst", "", ""), Files.readAllLines(Paths.get("Kurzy/Novy kurz.krz")));

        vyber("Novy kurz.krz");
        Gui.klik(Gui.tlacitko(OknoKurzy.kurzyOkno, "Otevřít "));
        // The viewer title is the course name followed by " - Motivace".
        Window prohlizec = Gui.okno("Novy kurz - Motivace");
        JEditorPane stranka = Gui.vsechny(prohlizec, JEditorPane.class).get(0);
        Gui.cekej("stranka", () -> stranka.getText().contains("Procesor"));
        Gui.klik(Gui.tlacitko(prohlizec, "Zpět"));
        Gui.cekej("okno s kurzy", () -> OknoKurzy.kurzyOkno.isVisible());
    }

    @Test
    public void b_upravaKurzu() throws Exception {
        // Relies on Novy kurz.krz saved by a_novyKurz.
        vyber("Novy kurz.krz");
        Gui.klik(Gui.tlacitko(OknoKurzy.kurzyOkno, "Upravit "));
        Window tv = Gui.okno("Upravit kurz");
        List<JTextField> pole = Gui.vsechny(tv, JTextField.class);
        // Field 1 is the description and field 4 the entry test, in the order vypln writes them.
        assertEquals("Popis kurzu", pole.get(1).getText());
        assertEquals("uvod/vstupni.tst", pole.get(4).getText());
        // Clearing the entry test and filling the last path changes the flag line from 10100 to
        // 10001.
        vypln(tv, "Novy kurz", "Jiny popis", "uvod/vyklad.html", "", "", "", "uvod/prilohy.txt");
        Gui.klik(Gui.tlacitko(tv, "Uložit"));
        Gui.cekej("okno s kurzy", () -> OknoKurzy.kurzyOkno.isVisible());
        assertEquals(Arrays.asList("Novy kurz", "Jiny popis", "10001", "uvod/vyklad.html", "",
            "", "", "uvod/prilohy.txt"), Files.readAllLines(Paths.get("Kurzy/Novy kurz.krz")));

        // dalsi Vytvorit zacina s prazdnymi poli
        Gui.klik(Gui.tlacitko(OknoKurzy.kurzyOkno, "Vytvořit"));
        tv = Gui.okno("Vytvořit nový kurz");
        // A later Vytvořit must not keep the values of the course just edited.
        assertEquals("", Gui.vsechny(tv, JTextField.class).get(0).getText());
        Gui.klik(Gui.tlacitko(tv, "Zrušit"));
    }
}
