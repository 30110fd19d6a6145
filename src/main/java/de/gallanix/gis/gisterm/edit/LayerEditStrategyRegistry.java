/*
 * Holds edit strategies in the order they were added and picks the one to use for a feature layer
 * by asking strategies whether they are applicable, logging every check at debug level.
 */
package de.gallanix.gis.gisterm.edit;

import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.CollectionUtilities;

public class LayerEditStrategyRegistry {

  private static final Logger logger = Logging.getLogger(LayerEditStrategyRegistry.class);

  /**
   * Registration order is kept and duplicates are not filtered, so a strategy that is added twice
   * is checked twice.
   */
  private final List<IFeatureLayerEditStrategy> strategies = new ArrayList<IFeatureLayerEditStrategy>();

  public void addEditStrategy(IFeatureLayerEditStrategy strategy) {
    strategies.add(strategy);
  }

  public IFeatureLayerEditStrategy getEditStrategy(IFeatureLayer layer) {
    logger.debug("Edit: Searching for suitable edit strategy for layer " + layer); //$NON-NLS-1$
    IFeatureLayerEditStrategy editStrategy = findEditStrategy(layer);
    // A null result means no registered strategy accepted the layer, and callers receive that null
    // unchanged.
    if (editStrategy == null) {
      logger.debug("Edit: No suitable edit strategy found."); //$NON-NLS-1$
    }
    else {
      logger.debug("Edit: Suitable edit strategy found: " + editStrategy); //$NON-NLS-1$
    }
    return editStrategy;
  }

  private IFeatureLayerEditStrategy findEditStrategy(final IFeatureLayer layer) {
    return CollectionUtilities.find(strategies, new IPredicate<IFeatureLayerEditStrategy>() {

      @Override
      public boolean evaluate(IFeatureLayerEditStrategy strategy) {
        // The predicate only wraps isApplicable so that each evaluation is logged together with
        // its outcome.
        boolean applicable = strategy.isApplicable(layer);
        logger.debug("Edit: Checking edit strategy " + strategy + " -> applicable = " + applicable); //$NON-NLS-1$ //$NON-NLS-2$
        return applicable;
      }
    });
  }

}
