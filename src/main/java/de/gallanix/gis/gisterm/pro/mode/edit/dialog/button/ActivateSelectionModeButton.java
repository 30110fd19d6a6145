/*
 * Toggle button that switches to selection mode through its action. On each manager change it is
 * disabled while an edit is in progress and forced to selected when selection is active.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.button;

import de.gallanix.gis.gisterm.pro.mode.edit.dialog.action.SelectionActivationAction;
import de.gallanix.gis.gisterm.pro.mode.edit.manage.IEditInputManager;

import javax.swing.JToggleButton;

public final class ActivateSelectionModeButton implements IToggleButton, IUpdatable {


  private final IEditInputManager inputManager;
  private final JToggleButton button;

  public ActivateSelectionModeButton(IEditInputManager inputManager) {
    this.inputManager = inputManager;

    this.button = new JToggleButton(new SelectionActivationAction(inputManager));
    this.inputManager.addChangeListener(new UpdatableChangeListener(this));
    update();
  }

  @Override
  public JToggleButton getComponent() {
    return button;
  }

  @Override
  public void update() {
    button.setEnabled(!inputManager.isEditInProgress());
    // This only ever sets selected to true; when selection becomes inactive, the selected flag is
    // left as it was.
    if (inputManager.isSelectionActive()) {
      button.setSelected(true);
    }
  }
}
