/*
 * Adaption strategy that leaves the layer unchanged, for when no option needs applying.
 */
package gis.services.persistence.dom.options;

import gis.gisterm.map.layer.IMapLayer;

public class NullLayerAdaptionStrategy implements ILayerAdaptionStrategy {

  @Override
  public void applyTo(IMapLayer layer) {
    // We don't care!
  }
}
