package de.gallanix.gis.webmapclient;

import gis.gisterm.map.layer.datasource.ILayerDataRequest;
import gis.gisterm.map.layer.datasource.content.IRasterLayerContent;

import java.awt.image.BufferedImage;

/**
 * Caches raster content per layer data request, so the request serves as the lookup key.
 */
public interface IWebMapRasterCache {

  /**
   * The legend image may be null.
   */
  public static class Entry {
    public final IRasterLayerContent rasterLayerContent;
    public final BufferedImage optionalLegendImage;

    public Entry(IRasterLayerContent rasterLayerContent, BufferedImage optionalLegendImage) {
      this.rasterLayerContent = rasterLayerContent;
      this.optionalLegendImage = optionalLegendImage;
    }
  }

  /**
   * @return may return null if no entry exists or the cache is not able to store entries.
   */
  public Entry get(ILayerDataRequest request);

  public void put(ILayerDataRequest request, IRasterLayerContent rasterLayerContent, BufferedImage optionalLegendImage);

}
