/*
 * Creates the list of toggle buttons offered for an edit dialog.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.button;

import java.util.List;

public interface IToggleButtonFactory {

  List<IToggleButton> create();
}
