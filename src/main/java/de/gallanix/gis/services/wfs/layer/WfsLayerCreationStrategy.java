/*
 * Builds a map layer for one layer of a WFS server from its capabilities description and the
 * server configuration. createMapLayer asks createDataProvider for a WfsFeatureLayerDataProvider
 * backed by a new WfsRequestHandler. It lets that provider create the generic feature layer and
 * names the layer after the description's print name.
 */
package de.gallanix.gis.services.wfs.layer;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.services.wfs.capabilities.layer.WfsLayerDescription;
import de.gallanix.gis.services.wfs.capabilities.server.WfsServerConfiguration;
import de.gallanix.gis.services.wfs.query.WfsRequestHandler;
import de.gallanix.gis.webmapclient.ILayerCreationStrategy;
import de.gallanix.gis.webmapclient.ILayerDescription;

import gis.gisterm.map.layer.IGenericFeatureLayer;
import gis.gisterm.map.layer.IMapLayer;
import gis.gisterm.map.layer.datasource.IFeatureLayerDataProvider;

public class WfsLayerCreationStrategy implements ILayerCreationStrategy {

  private final WfsLayerDescription layerDescription;
  private final WfsServerConfiguration serverConfiguration;

  public WfsLayerCreationStrategy(
      WfsServerConfiguration serverConfiguration,
      ILayerDescription description) {

    // The description is cast without a check, so passing any other ILayerDescription fails here
    // with a ClassCastException.
    this.layerDescription = (WfsLayerDescription) description;
    this.serverConfiguration = serverConfiguration;
  }

  public ILayerDescription getLayerDescription() {
    return layerDescription;
  }

  protected IFeatureLayerDataProvider createDataProvider(
      IHttpConnectionFactoryFactory connectionFactoryFactory,
      ICadenzaPreferences preferences) {

    // Each call creates a fresh request handler, limited to the server configuration's maximum
    // feature count.
    WfsRequestHandler requestHandler = new WfsRequestHandler(
        serverConfiguration,
        serverConfiguration.getMaxFeatureCount(),
        connectionFactoryFactory, preferences);

    return new WfsFeatureLayerDataProvider(
        layerDescription,
        requestHandler,
        serverConfiguration.getMetadata());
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
  public IMapLayer createMapLayer(
      IHttpConnectionFactoryFactory connectionFactoryFactory,
      ICadenzaPreferences preferences) {
    WfsFeatureLayerDataProvider dataProvider =
        (WfsFeatureLayerDataProvider) createDataProvider(connectionFactoryFactory, preferences);
    IGenericFeatureLayer layer = dataProvider.createGenericFeatureLayer();
    // The visible name is the title (the print name), whereas getLayerName returns the
    // description's id.
    layer.setName(getTitle());
    return layer;
  }

  @Override
  public GeometryType getThemeType() {
    return layerDescription.getThemeType();
  }
}
