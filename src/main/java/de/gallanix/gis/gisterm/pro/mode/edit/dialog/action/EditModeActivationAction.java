/*
 * Action shown as "Punkte bearbeiten" with the edit-geometry icon. When run, it puts the edit
 * input manager into edit mode; SelectionActivationAction switches the same kind of manager to
 * selection mode.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.action;

import de.gallanix.gis.gisterm.pro.mode.edit.dialog.EditIconResources;
import de.gallanix.gis.gisterm.pro.mode.edit.manage.IEditInputManager;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public class EditModeActivationAction extends SmartAction {

  private final IEditInputManager inputManager;

  public EditModeActivationAction(IEditInputManager inputManager) {
    super("Punkte bearbeiten", EditIconResources.ICON_EDIT_GEOMETRY);
    this.inputManager = inputManager;
  }

  @Override
  protected void execute(Component parentComponent) {
    inputManager.setEditMode();
  }
}
