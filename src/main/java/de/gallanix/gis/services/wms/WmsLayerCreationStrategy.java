/*
 * Collects what is needed to build a WMS data provider for one layer: the server base URL, the
 * server description and the server configuration. The layer description itself is held by the
 * superclass. createDataProvider joins these into query parameters and a new request handler bound
 * to the given connection factory and preferences. It then wraps both in a
 * WmsRasterLayerDataProvider.
 */
package de.gallanix.gis.services.wms;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.services.wms.capabilities.WmsServerDescription;
import de.gallanix.gis.services.wms.capabilities.WmsServerRequestHandler;
import de.gallanix.gis.webmapclient.AbstractLayerCreationStrategy;

import gis.gisterm.map.layer.datasource.IRasterLayerDataProvider;

import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

public class WmsLayerCreationStrategy extends AbstractLayerCreationStrategy {

  private final WmsServerDescription serverDescription;
  private final URL serverBaseUrl;
  private final WmsServerConfiguration serverConfiguration;

  public WmsLayerCreationStrategy(
      URL serverBaseUrl,
      WmsServerDescription capabilities,
      WmsLayerDescription wmsLayer,
      WmsServerConfiguration serverConfiguration) {
    super(wmsLayer);
    Ensure.ensureArgumentNotNull(serverBaseUrl);
    Ensure.ensureArgumentNotNull(capabilities);
    Ensure.ensureArgumentNotNull(serverConfiguration);
    this.serverConfiguration = serverConfiguration;
    this.serverBaseUrl = serverBaseUrl;
    this.serverDescription = capabilities;
  }

  /**
   * Each call creates new query parameters and a new handler. Providers made by the same strategy
   * therefore share no query configuration or SLD.
   */
  @Override
  protected IRasterLayerDataProvider createDataProvider(
      IHttpConnectionFactoryFactory connectionFactoryFactory,
      ICadenzaPreferences preferences) {
    WmsLayerQueryParameters parameters = createQueryParameters();
    WmsServerRequestHandler requestHandler = new WmsServerRequestHandler(
        serverConfiguration,
        connectionFactoryFactory,
        preferences);
    return new WmsRasterLayerDataProvider(parameters, requestHandler);
  }

  private WmsLayerQueryParameters createQueryParameters() {
    // The constructor only accepts a WmsLayerDescription for the superclass, so this cast holds.
    WmsLayerDescription wmsLayerDescription = (WmsLayerDescription) getLayerDescription();
    return new WmsLayerQueryParameters(
        serverBaseUrl,
        serverDescription,
        wmsLayerDescription);
  }
}
