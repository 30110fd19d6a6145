/*
 * Contract for windows that accept a default button from outside.
 */
package gis.gisterm.xawt;

import javax.swing.JButton;

public interface PositionedComponent {

	/** Setzt den Standardbutton. */
	public void setDefaultButton(JButton but);
}
