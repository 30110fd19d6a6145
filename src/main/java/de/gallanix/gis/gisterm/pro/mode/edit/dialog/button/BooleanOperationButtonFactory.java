/*
 * Builds one ActivateBooleanOperationEditButton per GeometryBooleanOperation constant, in enum
 * order, when the strategy supports boolean operation mode, and returns an empty list otherwise.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.button;

import de.gallanix.gis.gisterm.pro.mode.edit.booleanop.GeometryBooleanOperation;
import de.gallanix.gis.gisterm.pro.mode.edit.manage.IEditInputManager;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.IEditGeometryStrategy;

import java.util.ArrayList;
import java.util.List;

public class BooleanOperationButtonFactory implements IButtonFactory {

  private final IEditInputManager inputManager;
  private final IEditGeometryStrategy strategy;

  public BooleanOperationButtonFactory(IEditInputManager inputManager, IEditGeometryStrategy strategy) {
    this.inputManager = inputManager;
    this.strategy = strategy;
  }

  @Override
  public List<IButton> create() {
    List<IButton> booleanOperationButtons = new ArrayList<IButton>();
    // Each button built here registers a change listener with the input manager, so every call to
    // create adds a new set of listeners.
    if (strategy.isBooleanOperationModeSupported()) {
      for (GeometryBooleanOperation booleanOperation : GeometryBooleanOperation.values()) {
        booleanOperationButtons.add(new ActivateBooleanOperationEditButton(inputManager, booleanOperation));
      }
    }
    return booleanOperationButtons;
  }
}
