/*
 * Implements the layer id provider by asking the wrapped map layer for its id on each call, so a
 * changed id is picked up.
 */
package de.gallanix.gis.services.arcims.layer;

import gis.gisterm.map.layer.IMapLayer;

import net.gallanix.commons.core.util.Ensure;

public class LayerIdProvider implements ILayerIdProvider {

  private final IMapLayer layer;

  public LayerIdProvider(IMapLayer layer) {
    Ensure.ensureArgumentNotNull(layer);
    this.layer = layer;
  }

  @Override
  public String getLayerId() {
    return layer.getId();
  }
}
