/*
 * Supplies the Swing button that represents one panel entry.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.button;

import javax.swing.AbstractButton;

public interface IButton {
  AbstractButton getComponent();
}
