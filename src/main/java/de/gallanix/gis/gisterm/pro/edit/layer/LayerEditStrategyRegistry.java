/*
 * Keeps edit strategies in the order they were added and, for a given layer, hands out the first
 * one that declares itself applicable. Each applicability check and the final outcome are logged
 * at debug level. Duplicates are not filtered, and every lookup scans the list.
 */
package de.gallanix.gis.gisterm.pro.edit.layer;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.CollectionUtilities;

public class LayerEditStrategyRegistry {

  private final static Logger logger = Logging.getLogger(LayerEditStrategyRegistry.class);

  /**
   * Order decides the result: an earlier strategy that accepts a layer shadows every later
   * strategy that would also accept it.
   */
  private final List<IFeatureLayerEditStrategy> strategies = new ArrayList<IFeatureLayerEditStrategy>();

  public void addEditStrategy(IFeatureLayerEditStrategy strategy) {
    this.strategies.add(strategy);
  }

  /**
   * The result can be null, which is logged as no suitable strategy found, so callers must check
   * for it before editing.
   */
  public IFeatureLayerEditStrategy getEditStrategy(IFeatureLayer layer) {
    logger.debug("Edit: Searching for suitable edit strategy for layer " + layer); //$NON-NLS-1$
    IFeatureLayerEditStrategy editStrategy = findEditStrategy(layer);
    if (editStrategy == null) {
      logger.debug("Edit: No suitable edit strategy found."); //$NON-NLS-1$
    } else {
      logger.debug("Edit: Suitable edit strategy found: " + editStrategy); //$NON-NLS-1$
    }
    return editStrategy;
  }

  private IFeatureLayerEditStrategy findEditStrategy(final IFeatureLayer layer) {
    // The predicate logs each strategy it is asked about together with that strategy's verdict.
    return CollectionUtilities.getFirst(strategies, new IPredicate<IFeatureLayerEditStrategy>() {
      @Override
      public boolean evaluate(IFeatureLayerEditStrategy strategy) {
        boolean applicable = strategy.isApplicable(layer);
        logger.debug("Edit: Checking edit strategy " + strategy + " -> applicable = " + applicable); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return applicable;
      }
    });
  }
}
