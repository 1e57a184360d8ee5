/*
 * Test helpers that drive the Swing program from a test thread. priprav resets the working folder
 * from the project's Kurzy and Testy folders, spust and otevri start the program and bring up a
 * window, and the other helpers find components and wait for them. Every UI access goes through
 * the event queue. invokeAndWait is used for reads and settings, invokeLater for clicks that may
 * open a modal dialog, and cekej polls a condition on the queue until it holds or about ten
 * seconds have passed.
 */
package hlavni;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Pomocne metody testu: pracovni slozka s kopii ukazkovych kurzu a testu, spusteni programu,
 * klikani a obsluha modalnich dialogu (ty blokuji vlakno, ktere je otevre, proto se klika
 * pres frontu udalosti).
 */
class Gui {

    // Pracovni slozka (surefire workingDirectory): cista kopie Kurzy a Testy, prazdny profil
    static void priprav() throws IOException {
        // Also removes VysledkyTst.txt and the path named by ALLUSERSPROFILE, so each run starts
        // with no stored results or profile.
        for (String slozka : new String[] {"Kurzy", "Testy", "VysledkyTst.txt",
            System.getenv("ALLUSERSPROFILE")}) {
            smaz(Paths.get(slozka));
        }
        for (String slozka : new String[] {"Kurzy", "Testy"}) {
            Path zdroj = Paths.get(System.getProperty("basedir"), slozka);
            try (Stream<Path> soubory = Files.walk(zdroj)) {
                // Files.walk yields the source folder first, then its contents with each parent
                // before its children, so every folder exists before files are copied into it. The
                // root's relative path is empty and resolves to the target folder itself.
                for (Path p : (Iterable<Path>) soubory::iterator) {
                    Files.copy(p, Paths.get(slozka).resolve(zdroj.relativize(p).toString()));
                }
            }
        }
    }

    static void smaz(Path p) throws IOException {
        if (Files.exists(p)) {
            try (Stream<Path> soubory = Files.walk(p)) {
                // Reverse order deletes children before their parents, so each folder is empty
                // when it is removed. A failed delete only returns false and is ignored.
                soubory.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    // Spusti program jako uzivatel: OknoStart.main
    static void spust() throws Exception {
        // main runs on the event thread, and this call waits until it returns.
        SwingUtilities.invokeAndWait(() -> OknoStart.main(new String[0]));
    }

    // Spusti program, prihlasi se a tlacitkem hlavniho okna otevre okno cil
    static void otevri(String jmeno, String heslo, String tlacitko, JFrame cil) throws Exception {
        spust();
        prihlas(jmeno, heslo);
        klik(tlacitko(OknoStart.hlavniOkno, tlacitko));
        // Waits until the target frame becomes visible.
        cekej(cil.getTitle(), cil::isVisible);
    }

    // Vyplni jmeno a heslo v hlavnim okne
    static void prihlas(String jmeno, String heslo) throws Exception {
        naEdt(() -> {
            List<JTextField> pole = vsechny(OknoStart.hlavniOkno, JTextField.class);
            // The first two text fields in component order are the name and the password.
            pole.get(0).setText(jmeno);
            pole.get(1).setText(heslo);
        });
    }

    static void naEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    static void cekej(String co, BooleanSupplier podminka) throws Exception {
        // 200 tries at 50 ms each is about 10 seconds before the test fails.
        for (int i = 0; i < 200; i++) {
            final boolean[] ano = new boolean[1];
            // The condition is checked on the event thread, and the one-element array carries the
            // result out of the lambda.
            SwingUtilities.invokeAndWait(() -> ano[0] = podminka.getAsBoolean());
            if (ano[0]) {
                return;
            }
            Thread.sleep(50);
        }
        fail("Nedockal jsem se: " + co);
    }

    // Kliknuti bez cekani: muze otevrit modalni dialog
    static void klik(AbstractButton b) throws Exception {
        // invokeLater keeps a modal dialog opened by doClick from blocking the test thread. The
        // empty invokeAndWait returns once the queue reaches it, either after the click finishes
        // or inside the event loop of the modal dialog.
        SwingUtilities.invokeLater(b::doClick);
        SwingUtilities.invokeAndWait(() -> { });
    }

    // Viditelne okno (ramec nebo dialog) s danym titulkem
    static Window okno(String titulek) throws Exception {
        final Window[] nalez = new Window[1];
        cekej("okno " + titulek, () -> {
            for (Window w : Window.getWindows()) {
                // Only frames and dialogs have titles; any other window counts as having no title.
                String t = w instanceof Frame ? ((Frame) w).getTitle()
                    : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
                if (w.isVisible() && titulek.equals(t)) {
                    nalez[0] = w;
                    return true;
                }
            }
            return false;
        });
        return nalez[0];
    }

    // Zprava dialogu JOptionPane s titulkem; dialog zavre tlacitkem s textem volba
    static String odpovez(String titulek, String volba) throws Exception {
        Window d = okno(titulek);
        // The message is read before clicking, because the click closes the dialog.
        String zprava = vsechny(d, JOptionPane.class).get(0).getMessage().toString();
        klik(tlacitko(d, volba));
        cekej("zavreni " + titulek, () -> !d.isVisible());
        return zprava;
    }

    static AbstractButton tlacitko(Container c, String prikaz) {
        for (AbstractButton b : vsechny(c, AbstractButton.class)) {
            // Matches on the action command, which is the button's text unless it was set
            // otherwise, as with "help" on the info button.
            if (prikaz.equals(b.getActionCommand())) {
                return b;
            }
        }
        throw new AssertionError("Chybi tlacitko " + prikaz);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> vsechny(Component c, Class<T> trida) {
        List<T> nalez = new ArrayList<T>();
        // Searches depth-first and adds the component itself before its children.
        if (trida.isInstance(c)) {
            nalez.add((T) c);
        }
        if (c instanceof Container) {
            for (Component d : ((Container) c).getComponents()) {
                nalez.addAll(vsechny(d, trida));
            }
        }
        return nalez;
    }
}
