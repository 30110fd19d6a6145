/*
 * Popup action that switches the edit mode to a handler for adding points. The action is enabled
 * only when an edit geometry exists, the mode is enabled, and the strategy for the current
 * geometry type allows adding points to that geometry.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.popup;

import de.gallanix.gis.gisterm.pro.EditProMessages;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;

import java.awt.Component;

public class AddPointsAction extends AbstractEditModeAction {

  public AddPointsAction(IEditDisplayMode mode) {
    super(mode, EditProMessages.AddPointsAction_ActionName);
  }

  @Override
  protected void adjustEnabled() {
    EditGeometry editGeometry = getEditData().getEditGeometry();
    // The null check comes first so that the strategy is never asked about a missing geometry.
    setEnabled(editGeometry != null && getEditMode().isEnabled()
        && getEditStrategy().isAddPointAllowed(editGeometry));
  }

  @Override
  protected void execute(Component parentComponent) {
    // The handler comes from the strategy, so how points are added depends on the configured
    // geometry type.
    final IDisplayEventHandler addHandler =
        getEditStrategy().createAddPointHandler(getEditMode());
    getEditMode().setHandler(addHandler);
  }

}
