/*
 * Produces an ordered list of buttons for a panel.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.button;

import java.util.List;

public interface IButtonFactory {
  List<IButton> create();
}
