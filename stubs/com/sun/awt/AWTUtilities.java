/*
 * Zastupna trida (stand-in) za com.sun.awt.AWTUtilities z Javy 6, ktera od Javy 11 neexistuje.
 * Obsahuje jen dve metody, ktere vola OknoKurzProh, a predava je java.awt.Window.
 * Od Javy 7 nejde mene nez 1.0 nastavit ramci se systemovym oramovanim. Proto prvni volani na
 * JFrame, ktery jeste neni zobrazitelny, nechava oramovani i s titulkem kreslit Swing.
 * Pruhlednost potrebuje spravce oken (pod Xvfb napr. openbox).
 */
package com.sun.awt;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JRootPane;

public final class AWTUtilities {

    public static void setWindowOpacity(Window okno, float pruhlednost) {
        if (okno instanceof JFrame && !okno.isDisplayable() && !((JFrame) okno).isUndecorated()) {
            ((JFrame) okno).setUndecorated(true);
            ((JFrame) okno).getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
        }
        okno.setOpacity(pruhlednost);
    }

    public static float getWindowOpacity(Window okno) {
        return okno.getOpacity();
    }
}
