/*
 * Applies several layer adaption strategies to one layer in turn, in array order; the constructor
 * rejects a null array or null entries.
 */
package gis.services.persistence.dom.options;

import gis.gisterm.map.layer.IMapLayer;

import java.io.IOException;

import net.gallanix.commons.core.util.Ensure;

public class CompositeLayerAdaptionStrategy implements ILayerAdaptionStrategy {

  private final ILayerAdaptionStrategy[] strategies;

  public CompositeLayerAdaptionStrategy(ILayerAdaptionStrategy[] strategies) {
    Ensure.ensureArgumentNotNull(strategies);
    Ensure.ensureArgumentArrayContentsNotNull(strategies);
    this.strategies = strategies;
  }

  @Override
  public void applyTo(IMapLayer layer) throws IOException {
    // An empty array leaves the layer unchanged, and an IOException from one strategy stops the
    // ones after it.
    for (ILayerAdaptionStrategy strategy : strategies) {
      strategy.applyTo(layer);
    }
  }
}
