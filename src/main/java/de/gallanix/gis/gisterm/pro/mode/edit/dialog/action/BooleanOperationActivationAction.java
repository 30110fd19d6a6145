/*
 * Toolbar action that switches the edit input manager to one boolean geometry operation. Its icon
 * and tooltip come from a shared operation UI, and getOperation returns the operation the action
 * was created for.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.action;

import de.gallanix.gis.gisterm.pro.mode.edit.booleanop.GeometryBooleanOperation;
import de.gallanix.gis.gisterm.pro.mode.edit.booleanop.ui.GeometryBooleanOperationUi;
import de.gallanix.gis.gisterm.pro.mode.edit.manage.IEditInputManager;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public class BooleanOperationActivationAction extends SmartAction {

  /**
   * One instance is shared by all actions of this class. It is used only in the constructor, to
   * get each operation's icon and label.
   */
  private final static GeometryBooleanOperationUi UI = new GeometryBooleanOperationUi();

  private final IEditInputManager options;
  private final GeometryBooleanOperation booleanOperation;

  public BooleanOperationActivationAction(IEditInputManager options, GeometryBooleanOperation booleanOperation) {
    // The action gets an icon but no name; the operation's label is used only as the tooltip.
    super(UI.getIcon(booleanOperation));
    this.options = options;
    this.booleanOperation = booleanOperation;
    setToolTipText(UI.getLabel(booleanOperation));
  }

  @Override
  protected void execute(Component parentComponent) {
    options.setBooleanOperationMode(booleanOperation);
  }

  public GeometryBooleanOperation getOperation() {
    return booleanOperation;
  }
}
