/*
 * Supplies the feature view with the two edit actions for feature layers. One edits attributes and
 * one edits geometry, and both share the same edit strategy registry and enable predicate. Both
 * arguments are checked once here, so every pair of actions is built from non-null values.
 */
package de.gallanix.gis.gisterm.pro.edit.featureview;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.pro.edit.layer.LayerEditStrategyRegistry;

import gis.gisterm.map.featureview.IFeatureViewActionFactory;
import gis.gisterm.map.featureview.IFeatureViewContext;

import javax.swing.Action;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.Ensure;

public class FeatureViewFeatureLayerEditActionFactory implements IFeatureViewActionFactory {

  private final LayerEditStrategyRegistry editStrategyRegistry;
  private final IPredicate<IFeatureLayer> editEnabledPredicate;

  public FeatureViewFeatureLayerEditActionFactory(LayerEditStrategyRegistry editStrategyRegistry, IPredicate<IFeatureLayer> editEnabledPredicate) {
    Ensure.ensureArgumentNotNull(editStrategyRegistry);
    Ensure.ensureArgumentNotNull(editEnabledPredicate);
    this.editEnabledPredicate = editEnabledPredicate;
    this.editStrategyRegistry = editStrategyRegistry;
  }

  @Override
  public Action[] createActions(IFeatureViewContext context) {
    return new Action[] {
        new EditAttributesFromFeatureViewAction(context, editStrategyRegistry, editEnabledPredicate),
        new EditGeometryFromFeatureViewAction(context, editStrategyRegistry, editEnabledPredicate) };
  }
}
