/*
 * Zastupna trida (stand-in) za com.sun.awt.AWTUtilities z Javy 6, ktera od Javy 11 neexistuje.
 * Obsahuje jen dve metody, ktere vola OknoKurzProh, a predava je java.awt.Window.
 */
package com.sun.awt;

import java.awt.Window;

public final class AWTUtilities {

    public static void setWindowOpacity(Window okno, float pruhlednost) {
        okno.setOpacity(pruhlednost);
    }

    public static float getWindowOpacity(Window okno) {
        return okno.getOpacity();
    }
}
