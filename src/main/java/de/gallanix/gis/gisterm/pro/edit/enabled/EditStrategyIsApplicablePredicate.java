/*
 * Accepts a feature layer only when the registry yields an edit strategy for it and that strategy
 * reports itself applicable to the layer.
 */
package de.gallanix.gis.gisterm.pro.edit.enabled;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.edit.layer.LayerEditStrategyRegistry;

import net.gallanix.commons.core.predicate.IPredicate;

public class EditStrategyIsApplicablePredicate implements IPredicate<IFeatureLayer> {

  private final LayerEditStrategyRegistry editStrategyRegistry;

  public EditStrategyIsApplicablePredicate(LayerEditStrategyRegistry editStrategyRegistry) {
    this.editStrategyRegistry = editStrategyRegistry;
  }

  @Override
  public boolean evaluate(IFeatureLayer value) {
    IFeatureLayerEditStrategy editStrategy = editStrategyRegistry.getEditStrategy(value);
    // A layer with no registered strategy evaluates to false; the null test short-circuits, so
    // isApplicable is never called on null.
    return editStrategy != null && editStrategy.isApplicable(value);
  }

}
