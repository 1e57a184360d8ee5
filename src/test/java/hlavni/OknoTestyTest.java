/*
 * Takes tests as the user Tester and checks scoring, the result line appended to VysledkyTst.txt
 * and the countdown. otevri opens a test and gathers the check boxes of every question window from
 * OknoTesty.otazky at once, so later clicks reach them directly. dokonci submits through the
 * question shown at that moment. start writes a one-minute test with a single question;
 * Hardware.tst must already exist with three questions.
 */
package hlavni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JList;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// Vyber a vyplneni testu, bodovani, odpocet casu
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OknoTestyTest {

    @BeforeClass
    public static void start() throws Exception {
        Gui.priprav();
        // Time 1 minute, one question with two answers, the first correct (flags 10).
        Files.write(Paths.get("Testy/Minuta.tst"), Arrays.asList("Minuta", "1",
            "Test na jednu minutu.", "2", "10", "Otázka?", "Ano", "Ne"));
        Gui.otevri("Tester", "", "Testy", OknoTesty.testyOkno);
    }

    // Vybere test v seznamu a otevre ho; vrati zaskrtavaci policka otazek
    static JCheckBox[][] otevri(String test) throws Exception {
        JList seznam = Gui.vsechny(OknoTesty.testyOkno, JList.class).get(0);
        Gui.naEdt(() -> seznam.setSelectedValue(test, false));
        Gui.klik(Gui.tlacitko(OknoTesty.testyOkno, "Otevřít "));
        // The title includes the question count, read from OknoTesty.pocetOt once the test has
        // loaded.
        Gui.okno("Otázka č.1 / " + OknoTesty.pocetOt);
        JCheckBox[][] policka = new JCheckBox[OknoTesty.pocetOt][];
        for (int i = 0; i < policka.length; i++) {
            // Each question has its own window; its boxes are taken in component order.
            List<JCheckBox> p = Gui.vsechny(OknoTesty.otazky[i].otOkno, JCheckBox.class);
            policka[i] = p.toArray(new JCheckBox[0]);
        }
        return policka;
    }

    // Odevzda test tlacitkem Dokoncit a vrati hlaseni s body
    static String dokonci() throws Exception {
        // Uses the finish button of the current question from aktivniOt; confirming with Ano leads
        // to the score dialog.
        Gui.klik(OknoTesty.otazky[OknoTesty.aktivniOt].jButton3);
        Gui.odpovez("Dokončit test?", "Ano");
        return Gui.odpovez("Vyhodnocení testu", "OK");
    }

    static String posledniVysledek() throws Exception {
        // The last line is the newest result.
        List<String> radky = Files.readAllLines(Paths.get("VysledkyTst.txt"));
        return radky.get(radky.size() - 1);
    }

    @Test
    public void a_vseSpravne() throws Exception {
        JCheckBox[][] p = otevri("Hardware.tst");
        assertEquals("Hardware počítače", OknoTesty.testOtev);
        // jedna spravna odpoved: po zaskrtnuti nejdou ostatni zaskrtnout
        Gui.klik(p[0][1]);
        assertFalse(p[0][0].isEnabled());
        assertFalse(p[0][2].isEnabled());
        Gui.klik(p[0][1]);
        assertTrue(p[0][0].isEnabled());
        // The third click leaves the correct answer checked.
        Gui.klik(p[0][1]);
        Gui.klik(OknoTesty.otazky[0].jButton2);
        Gui.okno("Otázka č.2 / 3");
        // vice spravnych odpovedi: lze zaskrtnout vic policek
        Gui.klik(p[1][0]);
        Gui.klik(p[1][1]);
        // Three of four boxes are checked and the fourth stays enabled.
        Gui.klik(p[1][3]);
        assertTrue(p[1][2].isEnabled());
        Gui.klik(OknoTesty.otazky[1].jButton2);
        Gui.okno("Otázka č.3 / 3");
        Gui.klik(p[2][1]);
        String hlaseni = dokonci();
        // One point per question gives 3.0/3.
        assertTrue(hlaseni, hlaseni.contains("3.0/3 (100.0%)"));
        assertTrue(posledniVysledek().contains(" | Hardware počítače | Tester | 3.0/3  (100.0%)."));
        Gui.cekej("okno s testy", () -> OknoTesty.testyOkno.isVisible());
    }

    @Test
    public void b_spatnaOdpovedUbiraBody() throws Exception {
        JCheckBox[][] p = otevri("Hardware.tst");
        Gui.klik(p[0][1]);
        // 2 ze 3 spravnych a 1 ze 2 spatnych: 2/3 - 1/2
        Gui.klik(p[1][0]);
        Gui.klik(p[1][1]);
        Gui.klik(p[1][2]);
        // spatna odpoved u otazky s jednou spravnou: -1, ale ne pod 0
        Gui.klik(p[2][0]);
        String hlaseni = dokonci();
        // Question 1 gives 1, question 2 gives 2/3 - 1/2 = 1/6 and question 3 gives 0, so the
        // total 1.1666... is matched by its leading digits only.
        assertTrue(hlaseni, hlaseni.startsWith("Dosažený počet bodů: 1.16666"));
        assertTrue(posledniVysledek().contains(" | Tester | 1.16666"));
    }

    @Test
    public void c_konecCasuVyhodnotiTest() throws Exception {
        otevri("Minuta.tst");
        Thread.sleep(2500);
        // After 2.5 s the countdown from one minute reads 00:57 or 00:58, allowing for delay; the
        // label ends with two spaces.
        assertTrue(OknoTesty.otazky[0].jLabel2.getText().matches("00:5[78]  "));
        // The waits add up to 58.5 s, just under the minute, so the evaluation dialog is expected
        // shortly after.
        Thread.sleep(56000);
        String hlaseni = Gui.odpovez("Vyhodnocení testu", "OK");
        // No box was checked, so the score is 0.0 of 1.
        assertTrue(hlaseni, hlaseni.contains("0.0/1"));
        // vyhodnoceni bezi ve vlakne odpoctu: vysledek je zapsan pred zobrazenim okna s testy
        Gui.cekej("okno s testy", () -> OknoTesty.testyOkno.isVisible());
        assertTrue(posledniVysledek().contains(" | Minuta | Tester | 0.0/1"));
    }
}
