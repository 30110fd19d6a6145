package gis.gisterm.gcore.display.algorithm;

import javax.swing.JComponent;

/**
 * Die Schnittstelle steht für ein einzelnes Ergebnis einer Anfrage nach den Objekten unter einen Punkt auf der Karte
 */
public interface IFeatureInfoResult {

	/**
	 * Zeigt das Ergebnis dem Nutzer an.
	 * 
	 * @param parentComponent
	 *            parentComponent
	 * @return {@code true}, solange etwas angezeigt wurde {@code false} sonst
	 */
	boolean show(JComponent parentComponent);
}
