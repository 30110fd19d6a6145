/*
 * Narrows IButton so callers get a JToggleButton without a cast.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.button;

import javax.swing.JToggleButton;

public interface IToggleButton extends IButton {
  JToggleButton getComponent();
}
