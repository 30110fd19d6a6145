/*
 * Popup action that puts the edit mode into a point-deletion handler. The action is enabled only
 * when an edit geometry exists, the mode is enabled, and the strategy for the current geometry
 * type allows deleting a point from it.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.popup;

import de.gallanix.gis.gisterm.pro.EditProMessages;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;

import java.awt.Component;

public class DeletePointAction extends AbstractEditModeAction {

  public DeletePointAction(IEditDisplayMode mode) {
    super(mode, EditProMessages.DeletePointAction_ActionName);
  }

  @Override
  protected void adjustEnabled() {
    // The short-circuit order means the strategy is consulted only for a geometry that is not
    // null.
    final EditGeometry editGeometry = getEditData().getEditGeometry();
    setEnabled(editGeometry != null && getEditMode().isEnabled()
        && getEditStrategy().isDeletePointAllowed(editGeometry));
  }

  @Override
  protected void execute(Component parentComponent) {
    // Only installs the handler here; the actual deletion is left to the handler the strategy
    // creates.
    IDisplayEventHandler deleteHandler =
        getEditStrategy().createDeletePointHandler(getEditMode());
    getEditMode().setHandler(deleteHandler);
  }

}
