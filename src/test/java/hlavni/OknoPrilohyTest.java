/*
 * Opens courses as the user Tester and checks the course viewer and its attachments window. start
 * writes a course with only a motivation page, and b_ukazkovyKurz uses Uvod do pocitace.krz, which
 * must already be in Kurzy. prohlizec selects a course and waits for its first page; prilohy
 * builds on it by pressing Přílohy. The first two tests return to the course window, and
 * b_ukazkovyKurz ends in the opened entry test.
 */
package hlavni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.swing.JEditorPane;
import javax.swing.JList;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// Prohlizeni kurzu, jeho prilohy a testy
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OknoPrilohyTest {

    @BeforeClass
    public static void start() throws Exception {
        Gui.priprav();
        Files.write(Paths.get("Kurzy/Bez testu.krz"), Arrays.asList("Bez testu", "Jen motivace",
            "10000", "uvod/motivace.html", "", "", "", ""));
        Gui.otevri("Tester", "", "Kurzy", OknoKurzy.kurzyOkno);
    }

    // Otevre kurz ze seznamu v prohlizeci
    static Window prohlizec(String soubor, String nazev) throws Exception {
        JList seznam = Gui.vsechny(OknoKurzy.kurzyOkno, JList.class).get(0);
        Gui.naEdt(() -> seznam.setSelectedValue(soubor, false));
        Gui.klik(Gui.tlacitko(OknoKurzy.kurzyOkno, "Otevřít "));
        // The viewer title uses the course name from the file, not the file name, hence the
        // separate nazev argument.
        Window prohlizec = Gui.okno(nazev + " - Motivace");
        JEditorPane stranka = Gui.vsechny(prohlizec, JEditorPane.class).get(0);
        // Both courses used here open on a page containing "doma"; waiting for it keeps buttons
        // from being pressed before the page is shown.
        Gui.cekej("motivace", () -> stranka.getText().contains("doma"));
        return prohlizec;
    }

    // Otevre kurz ze seznamu a v prohlizeci stiskne Prilohy
    static Window prilohy(String soubor, String nazev) throws Exception {
        Gui.klik(Gui.tlacitko(prohlizec(soubor, nazev), "Přílohy "));
        // The attachments window is found by the bare course name.
        return Gui.okno(nazev);
    }

    @Test
    public void a_kurzBezPrilohATestu() throws Exception {
        Window okno = prilohy("Bez testu.krz", "Bez testu");
        // An empty list and disabled open and test buttons follow from the empty paths in the
        // file.
        assertEquals(0, Gui.vsechny(okno, JList.class).get(0).getModel().getSize());
        for (String tlacitko : new String[] {"Otevřít ", "Vstupní test", "Výstupní test"}) {
            assertFalse(Gui.tlacitko(okno, tlacitko).isEnabled());
        }
        // Button labels include their padding spaces and must match exactly.
        Gui.klik(Gui.tlacitko(okno, "  Zpět  "));
        Window prohlizec = Gui.okno("Bez testu - Motivace");
        Gui.klik(Gui.tlacitko(prohlizec, "Zpět"));
        Gui.cekej("okno s kurzy", () -> OknoKurzy.kurzyOkno.isVisible());
    }

    // + a - meni pruhlednost prohlizece (potrebuje spravce oken, v CI openbox)
    @Test
    public void a_pruhlednost() throws Exception {
        Window prohlizec = prohlizec("Bez testu.krz", "Bez testu");
        Gui.klik(Gui.tlacitko(prohlizec, "   +    "));
        // Opacity starts at 1.0 and + keeps it there, so it is capped at full.
        assertEquals(1.0f, prohlizec.getOpacity(), 0.001f);
        Gui.klik(Gui.tlacitko(prohlizec, "   -    "));
        Gui.klik(Gui.tlacitko(prohlizec, "   -    "));
        // Two presses of - give 0.8, so each step is 0.1.
        assertEquals(0.8f, prohlizec.getOpacity(), 0.01f);
        Gui.klik(Gui.tlacitko(prohlizec, "   +    "));
        // One + raises it back a single step to 0.9.
        assertEquals(0.9f, prohlizec.getOpacity(), 0.01f);
        Gui.klik(Gui.tlacitko(prohlizec, "Zpět"));
        Gui.cekej("okno s kurzy", () -> OknoKurzy.kurzyOkno.isVisible());
    }

    @Test
    public void b_ukazkovyKurz() throws Exception {
        Window okno = prilohy("Uvod do pocitace.krz", "Úvod do práce s počítačem");
        Window prohlizec = Gui.okno("Úvod do práce s počítačem - Motivace");
        // The first listed attachment is shown as its relative path.
        assertEquals("uvod/poznamky.txt", Gui.vsechny(okno, JList.class).get(0).getModel().getElementAt(0));
        assertTrue(Gui.tlacitko(okno, "Výstupní test").isEnabled());
        Gui.klik(Gui.tlacitko(okno, "Vstupní test"));
        // The entry test opens on its first of two questions.
        Gui.okno("Otázka č.1 / 2");
        assertEquals("Vstupní test - počítač", OknoTesty.testOtev);
        // Starting the test hides the viewer.
        Gui.cekej("skryti prohlizece", () -> !prohlizec.isVisible());
    }
}
