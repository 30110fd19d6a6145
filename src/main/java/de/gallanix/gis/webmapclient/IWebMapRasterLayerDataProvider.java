/*
 * Raster data provider for web map layers that creates image queries and accepts the fetched
 * raster content together with a legend image.
 */
package de.gallanix.gis.webmapclient;

import de.gallanix.gis.webmapclient.query.IWebMapImageQuery;

import gis.gisterm.map.layer.datasource.IRasterLayerDataProvider;
import gis.gisterm.map.layer.datasource.content.IRasterLayerContent;

import java.awt.image.BufferedImage;

public interface IWebMapRasterLayerDataProvider extends IRasterLayerDataProvider {

  public IWebMapImageQuery createImageQuery();

  public void setContentAndFinished(IRasterLayerContent content, BufferedImage legendImage);

}
