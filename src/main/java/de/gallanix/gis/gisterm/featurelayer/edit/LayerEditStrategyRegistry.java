/*
 * Holds edit strategies in the order they were added and looks up one that accepts a given feature
 * layer.
 */
package de.gallanix.gis.gisterm.featurelayer.edit;

import gis.gisterm.map.FeatureLayer;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.CollectionUtilities;

public class LayerEditStrategyRegistry {

  private final List<ILayerEditStrategy> strategies = new ArrayList<ILayerEditStrategy>();

  /**
   * No duplicate check is made, so adding the same strategy twice stores it twice.
   */
  public void addEditStrategy(ILayerEditStrategy strategy) {
    this.strategies.add(strategy);
  }

  /**
   * The search is left to CollectionUtilities.find with a predicate that asks each strategy's
   * isApplicable about the layer.
   */
  public ILayerEditStrategy getEditStrategy(final FeatureLayer layer) {
    return CollectionUtilities.find(strategies, new IPredicate<ILayerEditStrategy>() {

      @Override
      public boolean evaluate(ILayerEditStrategy strategy) {
        return strategy.isApplicable(layer);
      }
    });
  }

}
