/*
 * Data provider for raster layers; it exposes the loaded world image and creates generic raster
 * layers.
 */
package gis.gisterm.map.layer.datasource;

import gis.gisterm.map.layer.IGenericRasterLayer;
import gis.gisterm.map.primitives.IWorldImage;

public interface IRasterLayerDataProvider extends ILayerDataProvider {

  IWorldImage getWorldImage();

  IGenericRasterLayer createGenericRasterLayer();
}
