/*
 * Raster cache that stores each request's raster content and legend image together in a
 * SoftHashMap keyed by the request.
 */
package de.gallanix.gis.webmapclient;

import gis.gisterm.map.layer.datasource.ILayerDataRequest;
import gis.gisterm.map.layer.datasource.content.IRasterLayerContent;

import java.awt.image.BufferedImage;

import net.gallanix.commons.core.collection.SoftHashMap;

public class SoftWebMapRasterCache implements IWebMapRasterCache {

  /**
   * A hit needs a stored request that is equal to the given one under equals and hashCode.
   */
  private final SoftHashMap<ILayerDataRequest, Entry> cache = new SoftHashMap<ILayerDataRequest, Entry>();

  @Override
  public Entry get(ILayerDataRequest request) {
    // Returns null for requests that have never been stored.
    return cache.get(request);
  }

  @Override
  public void put(ILayerDataRequest request, IRasterLayerContent rasterLayerContent, BufferedImage optionalLegendImage) {
    cache.put(request, new Entry(rasterLayerContent, optionalLegendImage));
  }
}
