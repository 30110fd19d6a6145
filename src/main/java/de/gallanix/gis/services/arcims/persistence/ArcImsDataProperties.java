/*
 * Holds what is needed to rebuild an ArcIMS raster layer: the server configuration, the service
 * name and an optional layer id. createProvider uses these to query the server for the service
 * description and wraps either the whole service or a single layer in an
 * ArcImsRasterLayerDataProvider. The persister fills this object from XML and reads it back when
 * saving.
 */
package de.gallanix.gis.services.arcims.persistence;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.services.arcims.hierarchy.ArcImsRequestHandler;
import de.gallanix.gis.services.arcims.hierarchy.layer.ArcImsLayerDescription;
import de.gallanix.gis.services.arcims.hierarchy.service.ArcImsServiceLayerDescription;
import de.gallanix.gis.services.arcims.hierarchy.service.ArcImsServiceLayerDescriptionReader;
import de.gallanix.gis.services.arcims.layer.ArcImsRasterLayerDataProvider;
import de.gallanix.gis.webmapclient.service.IWebMapServerConfiguration;
import de.gallanix.lib.io.DisyIOException;

import java.io.IOException;

import net.gallanix.commons.core.util.Ensure;

public class ArcImsDataProperties {

  private final String serviceName;
  private final IWebMapServerConfiguration serverConfiguration;

  /**
   * Optional and mutable; null selects the whole service rather than one layer.
   */
  private String layerId;

  public ArcImsDataProperties(IWebMapServerConfiguration serverConfiguration, String serviceName) {
    Ensure.ensureNotNull(serverConfiguration);
    this.serverConfiguration = serverConfiguration;
    this.serviceName = serviceName;
  }

  public IWebMapServerConfiguration getServerConfiguration() {
    return serverConfiguration;
  }

  public String getServiceName() {
    return serviceName;
  }

  public String getLayerId() {
    return layerId;
  }

  public void setLayerId(String id) {
    layerId = id;
  }

  /**
   * Contacts the server each time it is called, creating a new request handler and reading the
   * service description before the provider is built.
   */
  public ArcImsRasterLayerDataProvider createProvider(IHttpConnectionFactoryFactory connectionFactoryExtension, ICadenzaPreferences preferences)
      throws IOException, DisyIOException {
    ArcImsRequestHandler requestHandler = new ArcImsRequestHandler(serverConfiguration, connectionFactoryExtension, preferences);
    ArcImsServiceLayerDescriptionReader serviceReader = new ArcImsServiceLayerDescriptionReader(requestHandler);
    ArcImsServiceLayerDescription serviceDescription = serviceReader.readDescription(serviceName);
    // Without a layer id the provider covers the whole service description.
    if (layerId == null) {
      return new ArcImsRasterLayerDataProvider(requestHandler, serviceDescription);
    }
    // Looks the layer up in the service description just read and casts the result, so the stored
    // id must name a layer of type ArcImsLayerDescription on the server.
    ArcImsLayerDescription layerDescription = (ArcImsLayerDescription) serviceDescription
        .getLayerDescription(layerId);
    return new ArcImsRasterLayerDataProvider(requestHandler, layerDescription);
  }
}
