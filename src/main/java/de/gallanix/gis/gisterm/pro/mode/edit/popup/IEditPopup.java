/*
 * Contract for an edit popup that is shown at a given point.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.popup;

import java.awt.Point;

public interface IEditPopup {

	void showAt(Point position);

}
