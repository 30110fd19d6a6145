/*
 * Declares a dialog whose only operation is being shown or hidden.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog;

public interface IEditDialog {

  public void setVisible(boolean visible);
}
