/*
 * Builds the edit actions that an attribute table shows for its feature layer. It looks up the
 * layer's edit strategy in the registry and asks the predicate whether editing is allowed for that
 * layer. If editing is allowed, it returns an attributes action and a geometry action that share
 * the same strategy; if not, it returns no actions.
 */
package de.gallanix.gis.gisterm.pro.edit.attributetable;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.layer.LayerEditStrategyRegistry;
import de.gallanix.gisterm.pro.featurelayer.attributes.IAttributeTableActionFactory;
import de.gallanix.gisterm.pro.featurelayer.attributes.IGisTermAttributeTableContext;

import javax.swing.Action;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.Ensure;

public class FeatureLayerEditActionFactory implements IAttributeTableActionFactory {

  private final LayerEditStrategyRegistry layerEditStrategyRegistry;
  private final IPredicate<IFeatureLayer> editEnabledPredicate;

  public FeatureLayerEditActionFactory(
      LayerEditStrategyRegistry layerEditStrategyRegistry,
      IPredicate<IFeatureLayer> editEnabledPredicate) {
    Ensure.ensureArgumentNotNull(layerEditStrategyRegistry);
    Ensure.ensureArgumentNotNull(editEnabledPredicate);
    this.editEnabledPredicate = editEnabledPredicate;
    this.layerEditStrategyRegistry = layerEditStrategyRegistry;
  }

  public Action[] createAction(IGisTermAttributeTableContext context) {
    final IFeatureLayerAndThemeLayerId featureLayerSelection = context.getFeatureLayerSelection();
    // The strategy is looked up before the predicate is checked, so the registry is asked even for
    // layers that end up with no actions.
    final IFeatureLayerEditStrategy strategy = layerEditStrategyRegistry.getEditStrategy(featureLayerSelection.getFeatureLayer());
    if (!editEnabledPredicate.evaluate(featureLayerSelection.getFeatureLayer())) {
      // When the predicate rejects the layer, an empty array is returned rather than null.
      return new Action[0];
    }
    // Every call makes new action instances, and each of them adds its own listener to the layer's
    // selection model.
    final Action editAttributesAction = new EditAttributesFromAttributeTableAction(strategy, featureLayerSelection);
    final Action editGeometryAction = new EditGeometryFromAttributeTableAction(strategy, context);
    return new Action[] {
        editAttributesAction,
        editGeometryAction
    };
  }
}
