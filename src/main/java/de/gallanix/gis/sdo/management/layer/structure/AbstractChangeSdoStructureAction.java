/*
 * Base for menu actions that change the attribute columns of a layer. execute is final and looks
 * up the feature layer from the shared context when the action runs, then hands it to the subclass
 * hook performChangeStructure.
 */
package de.gallanix.gis.sdo.management.layer.structure;

import gis.gisterm.map.FeatureLayer;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public abstract class AbstractChangeSdoStructureAction extends SmartAction {

  private final ChangeSdoAttributeStructureContext context;

  public AbstractChangeSdoStructureAction(String name, ChangeSdoAttributeStructureContext context) {
    super(name);
    Ensure.ensureArgumentNotNull(context);
    this.context = context;
  }

  @Override
  final protected void execute(Component parentComponent) {
    performChangeStructure(parentComponent, context.getFeatureLayer());
  }

  protected abstract void performChangeStructure(Component parentComponent, FeatureLayer featureLayer);
}
