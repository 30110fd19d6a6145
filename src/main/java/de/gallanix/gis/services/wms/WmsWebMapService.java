/*
 * Offers WMS as one web map service type. It lists the configured servers, creates server
 * configurations on demand, and connects to a server by reading its description through a request
 * handler. The connection factory and preferences passed to the constructor are handed to every
 * request handler that connect creates.
 */
package de.gallanix.gis.services.wms;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.services.wms.capabilities.WmsServerDescriptionReader;
import de.gallanix.gis.services.wms.capabilities.WmsServerRequestHandler;
import de.gallanix.gis.webmapclient.IWebMapServerDescription;
import de.gallanix.gis.webmapclient.config.generated.WebMapClientConfigurationType;
import de.gallanix.gis.webmapclient.service.IWebMapServerConfiguration;
import de.gallanix.gis.webmapclient.service.IWebMapService;
import de.gallanix.lib.io.DisyIOException;

import java.io.IOException;
import java.util.List;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

public class WmsWebMapService implements IWebMapService {

  private final WebMapClientConfigurationType.IWmsServiceConfiguration configuration;
  private final IHttpConnectionFactoryFactory connectionFactoryFactory;
  private final ICadenzaPreferences preferences;

  public WmsWebMapService(
      WebMapClientConfigurationType.IWmsServiceConfiguration configuration,
      IHttpConnectionFactoryFactory factoryExtension,
      ICadenzaPreferences preferences) {
    // Preferences are not checked and may be passed on as null.
    Ensure.ensureArgumentNotNull(configuration);
    Ensure.ensureArgumentNotNull(factoryExtension);
    this.connectionFactoryFactory = factoryExtension;
    this.configuration = configuration;
    this.preferences = preferences;
  }

  @Override
  public IWebMapServerDescription connect(IWebMapServerConfiguration serverConfiguration, IProgressMonitor progressMonitor)
      throws DisyIOException,
      IOException {
    // The cast expects configurations made by this service, such as those from
    // getServerConfigurations or getServerConfiguration. Any other kind throws ClassCastException.
    WmsServerConfiguration wmsServerConfiguration = (WmsServerConfiguration) serverConfiguration;
    WmsServerRequestHandler requestHandler = new WmsServerRequestHandler(
        wmsServerConfiguration,
        connectionFactoryFactory,
        preferences);
    // Every connect call builds a new handler and reads the description again; nothing is cached
    // here.
    return WmsServerDescriptionReader.readServerDescription(
        requestHandler,
        wmsServerConfiguration);
  }

  @Override
  public IWebMapServerConfiguration[] getServerConfigurations() {
    List<WebMapClientConfigurationType.WmsServiceConfigurationType.IWmsServerConfiguration> list = configuration.getWmsServerConfiguration();
    // Each call returns a new array of new configuration objects built from the current
    // configuration list.
    return WmsServerConfiguration.create(list);
  }

  @Override
  public String toString() {
    return "Web Map Service (WMS)";
  }

  @Override
  public boolean supportsHttpProxy() {
    // Always reports proxy support, regardless of the server.
    return true;
  }

  @Override
  public IWebMapServerConfiguration getServerConfiguration(String url, String name) {
    return new WmsServerConfiguration(url, name);
  }

  @Override
  public String getTypeName() {
    return "Wms";
  }
}
