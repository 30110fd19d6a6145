/*
 * Implements IWebMapService for ArcIMS. It lists the servers in the ArcIMS configuration, builds a
 * server configuration from a URL and a name, and connects to a server by reading its description.
 * connect casts its argument to ArcImsServerConfiguration, which is the type that
 * getServerConfigurations and getServerConfiguration produce, so the configurations passed back in
 * should come from those methods.
 */
package de.gallanix.gis.services.arcims;

import de.gallanix.cadenza.pro.module.preferences.ICadenzaPreferences;
import de.gallanix.gis.gisterm.connection.http.IHttpConnectionFactoryFactory;
import de.gallanix.gis.services.arcims.hierarchy.server.ArcImsServerConfiguration;
import de.gallanix.gis.services.arcims.hierarchy.server.ArcImsServerDescriptionReader;
import de.gallanix.gis.webmapclient.IWebMapServerDescription;
import de.gallanix.gis.webmapclient.config.generated.WebMapClientConfigurationType;
import de.gallanix.gis.webmapclient.service.IWebMapServerConfiguration;
import de.gallanix.gis.webmapclient.service.IWebMapService;
import de.gallanix.lib.io.DisyIOException;

import java.io.IOException;
import java.util.List;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

public class ArcImsWebMapService implements IWebMapService {

  private final WebMapClientConfigurationType.IArcImsServiceConfiguration configuration;
  private final IHttpConnectionFactoryFactory connectionFactoryExtension;
  private final ICadenzaPreferences preferences;

  public ArcImsWebMapService(WebMapClientConfigurationType.IArcImsServiceConfiguration configuration,
      IHttpConnectionFactoryFactory connectionFactoryExtension, ICadenzaPreferences preferences) {
    // The configuration and the connection factory are required and rejected when null. The
    // preferences are stored as given.
    Ensure.ensureArgumentNotNull(configuration);
    Ensure.ensureArgumentNotNull(connectionFactoryExtension);
    this.connectionFactoryExtension = connectionFactoryExtension;
    this.configuration = configuration;
    this.preferences = preferences;
  }

  @Override
  public IWebMapServerDescription connect(IWebMapServerConfiguration serverConfiguration, IProgressMonitor progressMonitor)
      throws DisyIOException, IOException, InterruptedException {
    // A server configuration of any other type fails here with a ClassCastException.
    ArcImsServerConfiguration arcImsServerConfiguration = (ArcImsServerConfiguration) serverConfiguration;
    // A new reader is created for each call, so no connection state is kept between connects.
    ArcImsServerDescriptionReader reader = new ArcImsServerDescriptionReader(arcImsServerConfiguration,
        connectionFactoryExtension, preferences);
    // The reader receives the progress monitor, and the declared InterruptedException lets a
    // cancelled read end the call.
    return reader.readServerDescription(progressMonitor);
  }

  @Override
  public IWebMapServerConfiguration[] getServerConfigurations() {
    // Each ArcIMS server entry in the configuration is turned into one ArcImsServerConfiguration
    // by the static create method.
    List<WebMapClientConfigurationType.ArcImsServiceConfigurationType.IArcImsServerConfiguration> list = configuration
        .getArcImsServerConfiguration();
    return ArcImsServerConfiguration.create(list);
  }

  @Override
  public String toString() {
    // The text is fixed regardless of which servers are configured.
    return "ArcIMS Service";
  }

  @Override
  public boolean supportsHttpProxy() {
    // The connection factory passed in is expected to route ArcIMS requests through an HTTP proxy
    // when one is set.
    return true;
  }

  @Override
  public IWebMapServerConfiguration getServerConfiguration(String url, String name) {
    // The name is passed on as the service name of the new configuration.
    return new ArcImsServerConfiguration(url, name);
  }

  @Override
  public String getTypeName() {
    // The type name is a fixed value, independent of the configuration.
    return "ArcIms";
  }

}
