package hlavni;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Odchyt akce zavřít u okna pro zadání testu.
 *
 */
final class ZavreniTestu extends WindowAdapter {

    final OknoTesTv okno;

    ZavreniTestu(OknoTesTv okno) {
        this.okno = okno;
    }

    public void windowClosing(WindowEvent we) {
        okno.tesTvOkno.setVisible(false);
        OknoTesTv.zadTs = 0;
    }

}
