package hlavni;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Odchyt akce zavřit u uvodního okna aplikace.
 *
 */
final class ZavreniOkna extends WindowAdapter {

    final OknoStart oknoStart;

    ZavreniOkna(OknoStart os) {
        oknoStart = os;
    }

    public void windowClosing(WindowEvent we) {
        System.exit(0);
    }

}
