/*
 * Base for layer creation strategies whose map layer is a generic raster layer produced by a
 * raster data provider. Subclasses only supply the provider. This class builds the layer from that
 * provider, names it after the description's print name, reports the description id as the layer
 * name, and defaults the theme type to raster web map.
 */
package de.gallanix.gis.webmapclient;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;

import gis.gisterm.map.layer.IGenericRasterLayer;
import gis.gisterm.map.layer.IMapLayer;
import gis.gisterm.map.layer.datasource.IRasterLayerDataProvider;

/**
 * if only IRasterLayerDataProvider has to be created, use this as the extension point for creation of the actual provider
 * 
 */
public abstract class AbstractLayerCreationStrategy implements ILayerCreationStrategy {

  /**
   * Source of the id used as the layer name and of the print name used as the title.
   */
  private final ILayerDescription layerDescription;

  public AbstractLayerCreationStrategy(ILayerDescription description) {
    super();
    this.layerDescription = description;

  }

  protected abstract IRasterLayerDataProvider createDataProvider(
      IHttpConnectionFactoryFactory connectionFactoryFactory,
      ICadenzaPreferences preferences);

  @Override
  public IMapLayer createMapLayer(
      IHttpConnectionFactoryFactory connectionFactoryFactory,
      ICadenzaPreferences preferences) {
    // Each call creates a new provider, and that provider creates the layer itself, so every map
    // layer gets its own provider.
    final IRasterLayerDataProvider child = createDataProvider(connectionFactoryFactory, preferences);
    final IGenericRasterLayer genericRasterLayer = child.createGenericRasterLayer();
    // The displayed name is the print name from getTitle, not the id that getLayerName returns.
    genericRasterLayer.setName(getTitle());
    return genericRasterLayer;
  }

  public ILayerDescription getLayerDescription() {
    return layerDescription;
  }

  @Override
  public String getLayerName() {
    return layerDescription.getId();
  }

  @Override
  public String getTitle() {
    return layerDescription.getPrintname();
  }

  @Override
  public GeometryType getThemeType() {
    // default is RASTER_WEB_MAP. if something else is needed, this should be overridden
    return GeometryType.RASTER_WEB_MAP;
  }
}
