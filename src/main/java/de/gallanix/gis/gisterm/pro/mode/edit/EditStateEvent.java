/*
 * Passes the edit data of a state change on to edit state listeners.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;

public class EditStateEvent {
  private final EditData editData;

  public EditStateEvent(EditData editData) {
    this.editData = editData;
  }

  public EditGeometry getGeometry() {
    // Reaches through the edit data to its edit object's geometry. A null edit data or edit object
    // makes this throw a NullPointerException.
    return editData.getEditObject().getGeometry();
  }

  public EditData getEditData() {
    return editData;
  }
}
