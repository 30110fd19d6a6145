/*
 * Starts the GISterm framework from configuration settings and returns a runtime for creating
 * views and toolbars. The authorization provider is optional and has to be set before
 * launchGisTerm, since initialization passes whatever value the field holds then, null if it was
 * never set.
 */
package de.gallanix.gis.gisterm.pro.launch;

import de.gallanix.cadenza.core.config.ConfigurationException;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.initialization.GisTermInitializer;
import de.gallanix.gis.gisterm.initialization.IAuthorizationProvider;

import java.net.MalformedURLException;

/***
 * This class launches the application GISterm by initializing the framework.
 */
@Deprecated
public class GisTermLauncher {

  private final ConfigurationSettings configurationSettings;
  private IAuthorizationProvider authorizationProvider;

  public GisTermLauncher(ConfigurationSettings configurationSettings) {
    this.configurationSettings = configurationSettings;
  }

  public void setAuthorizationProvider(IAuthorizationProvider authorizationProvider) {
    this.authorizationProvider = authorizationProvider;
  }

  public GisTermRuntime launchGisTerm() {
    try {
      initialize();
    }
    catch (MalformedURLException e) {
      // A MalformedURLException from initialization is rethrown as an unchecked
      // ConfigurationException with the original as cause.
      throw new ConfigurationException("Unable to initialize the GISterm framework", e);
    }
    return new GisTermRuntime();
  }

  private void initialize() throws MalformedURLException {
    GisTermInitializer initializer = new GisTermInitializer();
    // The code base URL is handed over as its external string form.
    initializer.initFramework(configurationSettings.getCodeBase().toExternalForm(),
        configurationSettings,
        authorizationProvider);
  }
}
