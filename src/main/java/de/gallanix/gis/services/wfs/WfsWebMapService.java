/*
 * Wraps the WFS part of the client configuration as an IWebMapService. It turns the configured
 * server entries, or an ad hoc URL and name, into WfsServerConfiguration objects that carry the
 * maximum feature count. It connects to a server by reading its description through
 * WfsServerDescriptionReader. WFS-specific failures of that read are rethrown as MessageException,
 * so callers only meet the exceptions the interface declares.
 */
package de.gallanix.gis.services.wfs;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.services.wfs.capabilities.WfsServerDescriptionReader;
import de.gallanix.gis.services.wfs.capabilities.server.WfsServerConfiguration;
import de.gallanix.gis.services.wfs.query.WfsEmptyResponseException;
import de.gallanix.gis.services.wfs.query.WfsServiceException;
import de.gallanix.gis.webmapclient.IWebMapServerDescription;
import de.gallanix.gis.webmapclient.config.generated.WebMapClientConfigurationType;
import de.gallanix.gis.webmapclient.service.IWebMapServerConfiguration;
import de.gallanix.gis.webmapclient.service.IWebMapService;
import de.gallanix.lib.io.DisyIOException;

import java.io.IOException;
import java.util.List;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.codec.DecoderException;

public class WfsWebMapService implements IWebMapService {

  private final WebMapClientConfigurationType.IWfsServiceConfiguration configuration;
  private final IHttpConnectionFactoryFactory connectionFactoryFactory;
  private final ICadenzaPreferences preferences;

  /**
   * Configuration and connection factory factory must not be null; preferences are stored
   * unchecked and passed on to each reader.
   */
  public WfsWebMapService(
      final WebMapClientConfigurationType.IWfsServiceConfiguration configuration,
      IHttpConnectionFactoryFactory connectionFactoryFactory,
      ICadenzaPreferences preferences) {
    Ensure.ensureArgumentNotNull(configuration);
    Ensure.ensureArgumentNotNull(connectionFactoryFactory);
    this.connectionFactoryFactory = connectionFactoryFactory;
    this.configuration = configuration;
    this.preferences = preferences;
  }

  @Override
  public IWebMapServerConfiguration[] getServerConfigurations() {
    // The raw list from the generated configuration is handed to WfsServerConfiguration.create
    // together with the feature limit.
    final List list = configuration.getWfsServerConfiguration();
    return WfsServerConfiguration.create(list, getMaxFeatureCount());
  }

  @Override
  public IWebMapServerDescription connect(
      final IWebMapServerConfiguration serverConfiguration,
      IProgressMonitor monitor) throws DisyIOException, IOException, InterruptedException, MessageException, DecoderException {
    Ensure.ensureArgumentNotNull(serverConfiguration);
    // The cast requires a configuration built by this service, as from getServerConfigurations or
    // getServerConfiguration; any other implementation fails with ClassCastException.
    final WfsServerConfiguration wfsServerConfiguration = (WfsServerConfiguration) serverConfiguration;
    // A new reader is made per call, so separate connections share no reader state.
    WfsServerDescriptionReader reader = new WfsServerDescriptionReader(
        connectionFactoryFactory,
        preferences);
    try {
      return reader.readServerDescription(wfsServerConfiguration, monitor);
    }
    catch (WfsServiceException e) {
      throw new MessageException(e.getMessageObject());
    }
    catch (WfsEmptyResponseException e) {
      throw new MessageException(e.getMessageObject());
    }
  }

  @Override
  public boolean supportsHttpProxy() {
    return false;
  }

  @Override
  public IWebMapServerConfiguration getServerConfiguration(String url, String name) {
    return new WfsServerConfiguration(url, name, getMaxFeatureCount());
  }

  /**
   * An absent maxFeatureCount becomes -1; a configured 500 yields 500.
   */
  private int getMaxFeatureCount() {
    return configuration.getMaxFeatureCount() == null ? -1 : configuration.getMaxFeatureCount()
        .intValue();
  }

  @Override
  public String toString() {
    return "Web Feature Service (WFS/WFS-T)";
  }

  @Override
  public String getTypeName() {
    return "Wfs";
  }

}
