/*
 * Toggle button that switches to edit mode through its action and mirrors the manager: it is
 * selected exactly when selection is not active, checked at construction and on each manager
 * change.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.button;

import de.gallanix.gis.gisterm.pro.mode.edit.dialog.action.EditModeActivationAction;
import de.gallanix.gis.gisterm.pro.mode.edit.manage.IEditInputManager;

import javax.swing.JToggleButton;

public class ActivateEditModeButton implements IToggleButton, IUpdatable {

  private final JToggleButton component;
  private final IEditInputManager inputManager;

  public ActivateEditModeButton(IEditInputManager inputManager) {
    this.inputManager = inputManager;
    this.component = new JToggleButton(new EditModeActivationAction(inputManager));
    inputManager.addChangeListener(new UpdatableChangeListener(this));
    update();
  }

  @Override
  public JToggleButton getComponent() {
    return component;
  }

  @Override
  public void update() {
    // Only the selected flag is synced here; the enabled state is never changed.
    component.setSelected(!inputManager.isSelectionActive());
  }
}
