/*
 * Turns a feature type that points at a WMS layer into a map layer. It takes the server URL and
 * layer name from the type's web-map geometry metadata. It builds a data provider factory from the
 * inherited connection factory and preferences, and that factory reads the server description to
 * produce a raster data provider. The provider creates the raster layer, which is then named after
 * the feature type's display name.
 */
package de.gallanix.gis.services.wms;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.webmapclient.service.AbstractWebMapFeatureTypeHandler;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.management.IFeatureTypeProvider;
import gis.gisterm.map.layer.IGenericRasterLayer;
import gis.gisterm.map.layer.IMapLayer;
import gis.gisterm.map.layer.datasource.IRasterLayerDataProvider;
import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.adapters.jdbcrips.geometry.webmap.WebMapGeometryAttributeMetaData;
import gis.spatialadapter.adapters.jdbcrips.geometry.webmap.WebMapLocation;

import java.io.IOException;
import java.net.URL;

public class WmsFeatureTypeHandler extends AbstractWebMapFeatureTypeHandler {

  public WmsFeatureTypeHandler(
      IHttpConnectionFactoryFactory connectionFactoryFactory,
      ICadenzaPreferences preferences) {
    super(connectionFactoryFactory, preferences);
  }

  @Override
  protected IMapLayer createFeatureTypeMapLayer(IFeatureTypeProvider<FeatureType> featureTypeProvider)
      throws DisyIOException, IOException {
    FeatureType featureType = featureTypeProvider.getRequiredFeatureType();
    // The cast assumes the geometry metadata is web-map metadata; any other kind throws
    // ClassCastException.
    WebMapGeometryAttributeMetaData geometryType = (WebMapGeometryAttributeMetaData) featureType.getGeometryAttributeMetaData();
    WebMapLocation webMapLocation = geometryType.getWebMapLocation();
    URL serverUrl = webMapLocation.getServerUrl();
    String layerName = webMapLocation.getLayerName();
    IHttpConnectionFactoryFactory connectionFactoryFactory = getConnectionFactoryFactory();
    WmsLayerDataProviderFactory dataProviderFactory = new WmsLayerDataProviderFactory(
        connectionFactoryFactory,
        getPreferences());
    // This reads the server description over HTTP on every call, so each created layer costs a
    // round trip to the server.
    IRasterLayerDataProvider provider = dataProviderFactory.createLayerDataProvider(serverUrl, layerName);
    IGenericRasterLayer layer = provider.createGenericRasterLayer();
    layer.setName(featureType.getDisplayName());
    return layer;
  }
}
