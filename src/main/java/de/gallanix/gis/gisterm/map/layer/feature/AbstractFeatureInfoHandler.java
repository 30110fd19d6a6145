/*
 * Base for feature info handlers that keeps the one layer they query, rejects a null layer at
 * construction and exposes it to subclasses.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import gis.gisterm.gcore.GenericLayer;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractFeatureInfoHandler
    implements
    IFeatureProxyFeatureInfoHandler {

  private final GenericLayer layer;

  public AbstractFeatureInfoHandler(GenericLayer layer) {
    Ensure.ensureArgumentNotNull(layer);
    this.layer = layer;
  }

  protected final GenericLayer getLayer() {
    return layer;
  }
}
