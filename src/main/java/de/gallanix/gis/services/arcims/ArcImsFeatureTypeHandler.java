/*
 * Turns a web-map feature type into a named raster map layer backed by an ArcIMS service. The
 * handler casts the feature type's geometry metadata to WebMapGeometryAttributeMetaData and takes
 * its WebMapLocation. It builds ArcImsDataProperties from that location's server URL, service name
 * and, for a single layer, its layer name. It then asks those properties for an
 * ArcImsRasterLayerDataProvider, using the connection factory and preferences stored in the base
 * class, and that provider creates the layer.
 */
package de.gallanix.gis.services.arcims;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.services.arcims.hierarchy.server.ArcImsServerConfiguration;
import de.gallanix.gis.services.arcims.layer.ArcImsRasterLayerDataProvider;
import de.gallanix.gis.services.arcims.persistence.ArcImsDataProperties;
import de.gallanix.gis.webmapclient.service.AbstractWebMapFeatureTypeHandler;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.management.IFeatureTypeProvider;
import gis.gisterm.map.layer.IGenericRasterLayer;
import gis.gisterm.map.layer.IMapLayer;
import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.adapters.jdbcrips.geometry.webmap.WebMapGeometryAttributeMetaData;
import gis.spatialadapter.adapters.jdbcrips.geometry.webmap.WebMapLocation;

import java.io.IOException;

public class ArcImsFeatureTypeHandler extends AbstractWebMapFeatureTypeHandler {

  /**
   * Both arguments go to the base class, and createFeatureTypeMapLayer reads them back through
   * getConnectionFactoryFactory and getPreferences.
   */
  public ArcImsFeatureTypeHandler(final IHttpConnectionFactoryFactory connectionFactoryExtension, ICadenzaPreferences preferences) {
    super(connectionFactoryExtension, preferences);
  }

  @Override
  protected IMapLayer createFeatureTypeMapLayer(final IFeatureTypeProvider<FeatureType> featureTypeProvider) throws IOException,
      DisyIOException {

    final FeatureType featureType = featureTypeProvider.getRequiredFeatureType();
    // The cast fails with a ClassCastException if the feature type carries any other kind of
    // geometry metadata, so only web-map feature types can reach this handler.
    final WebMapGeometryAttributeMetaData geometryType = (WebMapGeometryAttributeMetaData) featureType.getGeometryAttributeMetaData();
    final WebMapLocation webMapLocation = geometryType.getWebMapLocation();
    final ArcImsDataProperties arcImsDataProperties = createImsDataProperties(webMapLocation);
    final ArcImsRasterLayerDataProvider provider = arcImsDataProperties.createProvider(getConnectionFactoryFactory(),
        getPreferences());
    final IGenericRasterLayer layer = provider.createGenericRasterLayer();
    // The layer takes the feature type's display name rather than any name the provider may have
    // assigned.
    layer.setName(featureType.getDisplayName());
    return layer;
  }

  private static ArcImsDataProperties createImsDataProperties(
        final WebMapLocation webMapLocation) {
    // The service name is used twice: as the name in the server configuration and as the service
    // in the data properties.
    final ArcImsServerConfiguration serverConfiguration = new ArcImsServerConfiguration(webMapLocation.getServerUrl().toExternalForm(),
        webMapLocation.getServiceName());
    final ArcImsDataProperties dataProperties =
        new ArcImsDataProperties(serverConfiguration, webMapLocation.getServiceName());
    // A location for a complete service leaves the layer id unset, so the whole service is drawn;
    // otherwise the location's layer name becomes the layer id and selects one layer.
    if (!webMapLocation.isCompleteService()) {
      dataProperties.setLayerId(webMapLocation.getLayerName());
    }
    return dataProperties;
  }
}
