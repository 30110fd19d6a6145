/*
 * Supplies the default feature view actions: one action that shows the view's current item in the
 * map, bound to the context's item model.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes.action;

import gis.gisterm.map.featureview.IFeatureViewActionFactory;
import gis.gisterm.map.featureview.IFeatureViewContext;

import javax.swing.Action;

public class DefaultFeatureViewActionsFactory implements IFeatureViewActionFactory {
  public Action[] createActions(IFeatureViewContext context) {
    return new Action[] { new ShowFeatureInMapAction(context.getItemModel()) };
  }
}
