/*
 * Raster cache that keeps nothing: put discards its arguments and get returns null.
 */
package de.gallanix.gis.webmapclient;

import gis.gisterm.map.layer.datasource.ILayerDataRequest;
import gis.gisterm.map.layer.datasource.content.IRasterLayerContent;

import java.awt.image.BufferedImage;

public class NullWebMapRasterCache implements IWebMapRasterCache {

  @Override
  public Entry get(ILayerDataRequest request) {
    return null;
  }

  @Override
  public void put(ILayerDataRequest request, IRasterLayerContent rasterLayerContent, BufferedImage optionalLegendImage) {}

}
