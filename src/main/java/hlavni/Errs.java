/*
 * Constructing one shows a modal error dialog with the given text and title.
 */
package hlavni;

import javax.swing.JOptionPane;

public class Errs extends JOptionPane {
	
	public Errs(String text, String okno) {
		showMessageDialog (this,text,okno,JOptionPane.ERROR_MESSAGE);
	}

}
