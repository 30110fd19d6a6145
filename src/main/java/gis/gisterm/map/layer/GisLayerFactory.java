/*
 * Creates generic layers from data providers, choosing a raster or a feature layer by the type of
 * the provider. A single shared instance is created on first request.
 */
package gis.gisterm.map.layer;

import gis.gisterm.map.layer.datasource.IFeatureLayerDataProvider;
import gis.gisterm.map.layer.datasource.ILayerDataProvider;
import gis.gisterm.map.layer.datasource.IRasterLayerDataProvider;

public class GisLayerFactory {

  private static GisLayerFactory instance;

  /**
   * Synchronized so that concurrent first calls cannot create two instances.
   */
  public static synchronized GisLayerFactory getInstance() {
    if (instance == null) {
      instance = new GisLayerFactory();
    }
    return instance;
  }

  public IGenericRasterLayer createGenericRasterLayer(IRasterLayerDataProvider dataProvider) {
    return new GenericRasterLayer(dataProvider);
  }

  public IGenericFeatureLayer createGenericFeatureLayer(IFeatureLayerDataProvider dataProvider) {
    return new GenericFeatureLayer(dataProvider);
  }

  public IGenericLayer createLayer(ILayerDataProvider dataProvider){
    // Raster is tested first, so a provider implementing both interfaces gets a raster layer; any
    // other type, null included, ends in IllegalArgumentException.
    if (dataProvider instanceof IRasterLayerDataProvider) {
      return createGenericRasterLayer((IRasterLayerDataProvider) dataProvider);
    }
    if (dataProvider instanceof IFeatureLayerDataProvider) {
      return createGenericFeatureLayer((IFeatureLayerDataProvider) dataProvider);
    }
    throw new IllegalArgumentException("Unsupported dataProvider type '" + dataProvider + "'");
  }
}
