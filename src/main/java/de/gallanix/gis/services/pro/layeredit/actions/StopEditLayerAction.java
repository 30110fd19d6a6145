/*
 * A menu action, labelled in German as end acquisition, that ends layer editing through the
 * controller.
 */
package de.gallanix.gis.services.pro.layeredit.actions;

import de.gallanix.gis.services.pro.layeredit.LayerEditController;
import de.gallanix.lib.gui.IMenuConstants;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public class StopEditLayerAction extends SmartAction {
  private final LayerEditController layerEditController;

  public StopEditLayerAction(LayerEditController layerEditController) {
    super("Erfassung beenden", IMenuConstants.EMPTY_ICON);
    Ensure.ensureArgumentNotNull(layerEditController);
    this.layerEditController = layerEditController;
  }

  @Override
  protected void execute(Component parentComponent) {
    // This also works with no active editing, in which case the controller only resets the enabled
    // states of the actions.
    layerEditController.exitLayerEditing();
  }
}
