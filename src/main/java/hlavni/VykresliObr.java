/*
 * Panel sized to OknoStart's logo icon that paints OknoStart.im at that size inside a black line
 * border.
 */
package hlavni;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class VykresliObr extends JPanel {


    int sirka;
    int vyska;

    VykresliObr() {
        setOpaque(true);

        // The panel takes the logo's size.
        this.sirka = OknoStart.logo.getIconWidth();
        this.vyska = OknoStart.logo.getIconHeight();
        setSize(sirka, vyska);

        setBorder(BorderFactory.createLineBorder(Color.black));

    }

    public void paintComponent(Graphics g) {
        // Uses the logo size captured once in the constructor, so im is scaled to those
        // dimensions.
        g.drawImage(OknoStart.im, 0, 0, sirka, vyska, this);
    }
}
