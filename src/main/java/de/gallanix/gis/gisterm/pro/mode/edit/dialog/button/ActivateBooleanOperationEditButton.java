/*
 * Toggle button for one geometry boolean operation. Clicking it runs the activation action, and
 * update() runs once at construction and again on each manager change. The button shows as
 * selected when the manager's current operation equals this one, and it is disabled while
 * selection is active.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.button;

import de.gallanix.gis.gisterm.pro.mode.edit.booleanop.GeometryBooleanOperation;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.action.BooleanOperationActivationAction;
import de.gallanix.gis.gisterm.pro.mode.edit.manage.IEditInputManager;

import javax.swing.JToggleButton;

public class ActivateBooleanOperationEditButton implements IToggleButton, IUpdatable {

  private final JToggleButton button;
  private final IEditInputManager inputManager;
  private final GeometryBooleanOperation operation;

  public ActivateBooleanOperationEditButton(IEditInputManager inputManager, GeometryBooleanOperation operation) {
    this.inputManager = inputManager;
    this.operation = operation;

    button = new JToggleButton(new BooleanOperationActivationAction(inputManager, operation));
    inputManager.addChangeListener(new UpdatableChangeListener(this));
    update();
  }

  @Override
  public JToggleButton getComponent() {
    return button;
  }

  @Override
  public void update() {
    // Only the button for the operation the manager holds is selected; if the manager holds none,
    // every such button is deselected.
    button.setSelected(operation.equals(inputManager.getBooleanOperation()));
    button.setEnabled(!inputManager.isSelectionActive());
  }
}
