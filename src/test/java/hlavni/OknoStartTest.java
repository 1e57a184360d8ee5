/*
 * Checks the main window, the login checks and the administrator settings on a program started
 * once in start with no Kurzy or Testy folders. Tests run in name order and share that one running
 * program. c_nastaveniJenProAdministratora changes the administrator password stored in setup.dat,
 * so every login after that point needs the new password.
 */
package hlavni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// Hlavni okno a nastaveni programu
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OknoStartTest {

    @BeforeClass
    public static void start() throws Exception {
        Gui.priprav();
        // prvni spusteni: slozky Kurzy a Testy jeste nejsou
        Gui.smaz(Paths.get("Kurzy"));
        Gui.smaz(Paths.get("Testy"));
        Gui.spust();
    }

    @Test
    public void a_hlavniOknoSeZobrazi() throws Exception {
        // The main window may appear after spust returns, so the test waits for it.
        Gui.cekej("hlavni okno", () -> OknoStart.hlavniOkno.isVisible());
        for (String prikaz : new String[] {"Kurzy", "Testy", "Konec", "help", "setup"}) {
            assertTrue(Gui.tlacitko(OknoStart.hlavniOkno, prikaz).isShowing());
        }
        assertEquals(2, Gui.vsechny(OknoStart.hlavniOkno, JTextField.class).size());
    }

    @Test
    public void b_testyChtejiCtyriPismena() throws Exception {
        // "abc" has three letters; the error must mention four (čtyři), and the test window must
        // stay hidden.
        Gui.prihlas("abc", "");
        Gui.klik(Gui.tlacitko(OknoStart.hlavniOkno, "Testy"));
        assertTrue(Gui.odpovez("Špatně zadané jméno", "OK").contains("čtyři"));
        assertFalse(OknoTesty.testyOkno.isVisible());
        assertTrue(OknoStart.hlavniOkno.isVisible());
    }

    // Prihlasi administratora a stiskne tlacitko nastaveni
    static void nastaveni(String heslo) throws Exception {
        Gui.prihlas("admin", heslo);
        Gui.klik(Gui.tlacitko(OknoStart.hlavniOkno, "setup"));
    }

    /**
     * Answers the login error dialog with OK and returns its text for the checks.
     */
    static String chyba() throws Exception {
        return Gui.odpovez("Špatně zadané jméno nebo heslo!", "OK");
    }

    @Test
    public void c_nastaveniJenProAdministratora() throws Exception {
        // A wrong password is refused before the settings dialog opens.
        nastaveni("spatne");
        assertTrue(chyba().contains("Neplatné"));
        nastaveni("admin");
        Window setup = Gui.okno("Nastavení programu");
        List<JPasswordField> hesla = Gui.vsechny(setup, JPasswordField.class);
        AbstractButton ok = Gui.tlacitko(setup, "Ok");

        Gui.naEdt(() -> {
            hesla.get(0).setText("nove");
            hesla.get(1).setText("jine");
        });
        // The different values nove and jine give the "neshodují" message.
        Gui.klik(ok);
        assertTrue(Gui.odpovez("Špatně zadané heslo!", "OK").contains("neshodují"));

        Gui.naEdt(() -> {
            hesla.get(0).setText("");
            hesla.get(1).setText("");
        });
        // Both password fields empty give the "vyplněna" message.
        Gui.klik(ok);
        assertTrue(Gui.odpovez("Špatně zadané heslo!", "OK").contains("vyplněna"));

        // The absolute path is what the dialog stores and what vysledkyCesta is later compared
        // against.
        File slozka = new File("vysledky").getAbsoluteFile();
        Gui.naEdt(() -> {
            hesla.get(0).setText("nove");
            hesla.get(1).setText("nove");
            // JPasswordField extends JTextField, so the instanceof test keeps the folder path out
            // of the password fields.
            for (JTextField pole : Gui.vsechny(setup, JTextField.class)) {
                if (!(pole instanceof JPasswordField)) {
                    pole.setText(slozka.getPath());
                }
            }
        });
        Gui.klik(ok);
        Gui.cekej("zavreni nastaveni", () -> !setup.isVisible());
        // setup.dat is found in KCTst under the folder named by the ALLUSERSPROFILE environment
        // variable, which must be set.
        File dat = new File(System.getenv("ALLUSERSPROFILE"), "KCTst/setup.dat");
        // The first line holds the password's String.hashCode as decimal text rather than the
        // password, the second the results folder.
        assertEquals(Arrays.asList(String.valueOf("nove".hashCode()), slozka.getPath()),
            Files.readAllLines(dat.toPath()));

        // stare heslo uz neplati, nove otevre nastaveni
        nastaveni("admin");
        // After saving, the old password admin is refused.
        assertTrue(chyba().contains("Neplatné"));
        nastaveni("nove");
        // Zruš closes the dialog so the next nastaveni opens a fresh one.
        Gui.klik(Gui.tlacitko(Gui.okno("Nastavení programu"), "Zruš"));

        // Ok bez zmeny cesty: vysledky zustanou ve zvolene slozce
        nastaveni("nove");
        Window znovu = Gui.okno("Nastavení programu");
        // Both password fields are refilled because empty ones are refused, as checked above; the
        // folder field is left as loaded.
        Gui.naEdt(() -> Gui.vsechny(znovu, JPasswordField.class).forEach(h -> h.setText("nove")));
        Gui.klik(Gui.tlacitko(znovu, "Ok"));
        Gui.cekej("zavreni nastaveni", () -> !znovu.isVisible());
        assertEquals(slozka.getPath(), Files.readAllLines(dat.toPath()).get(1));
        // vysledkyCesta is the file VysledkyTst.txt inside the chosen folder.
        assertEquals(new File(slozka, "VysledkyTst.txt").getPath(), OknoStart.vysledkyCesta);
    }
}
