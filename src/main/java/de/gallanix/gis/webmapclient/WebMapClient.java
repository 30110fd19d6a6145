/*
 * Single shared entry point of the web map client. On first use it reads the XML configuration and
 * builds a service registry from it and the feature schema registry. The registry is handed to the
 * model for GUI initialization. Later calls return the same instance.
 */
package de.gallanix.gis.webmapclient;

import de.gallanix.cadenza.core.config.ConfigurationReader;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.webmapclient.config.generated.IWebMapClientConfiguration;
import de.gallanix.gis.webmapclient.service.WebMapServiceRegistry;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTermModel;
import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import java.net.MalformedURLException;
import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.logging.impl.NoOpLog;

public class WebMapClient {

  static {
    // silence apache commons logging
    LogFactory.getFactory().setAttribute(Log.class.getName(), NoOpLog.class.getName());
  }

  public static final String CONFIG_FILENAME = "webmapclient-config.xml";

  private IWebMapClientConfiguration configuration;
  private static WebMapClient instance;
  private final WebMapServiceRegistry registry;

  /**
   * readConfiguration must run first, because the registry is built from the configuration it
   * sets.
   */
  private WebMapClient(GisTermModel model, FeatureSchemaRegistry featureSchemaRegistry) {
    readConfiguration();
    registry = new WebMapServiceRegistry(featureSchemaRegistry, configuration);
    model.addGuiInitializable(registry);
  }

  /**
   * get the configuration
   * @return the configuration
   */
  public IWebMapClientConfiguration getConfiguration() {
    return this.configuration;
  }

  private void readConfiguration() {
    try {
      final ConfigurationSettings settings = new ConfigurationSettings();
      // The module platform's code base becomes the default, so the settings can resolve the
      // configuration file name to a URL.
      settings.setDefaultCodeBase(GIStermModule.getInstance()
          .getPlatform()
          .getEnvironment()
          .getCodeBase());
      final URL configUrl = settings.getConfigUrl(CONFIG_FILENAME);
      final String configPackageName = IWebMapClientConfiguration.class.getPackage().getName();
      // The reader is given the package of the generated configuration interface, and its result
      // is cast to that interface.
      final Object configurationObject = new ConfigurationReader(settings).getConfiguration(configUrl, configPackageName);
      this.configuration = (IWebMapClientConfiguration) configurationObject;
    }
    catch (MalformedURLException exception) {
      // A malformed configuration URL aborts construction with an unchecked exception, and no
      // instance is stored.
      throw new RuntimeException("Unable to load WebMapClientConfiguration", exception); //$NON-NLS-1$
    }
  }

  /**
   * @return the WebMapClient instance
   */
  public static WebMapClient getClient(GisTermModel model, FeatureSchemaRegistry featureSchemaRegistry) {
    // The model is checked on every call, but after the first call both arguments are ignored and
    // the existing instance is returned.
    Ensure.ensureNotNull(model);
    if (instance == null) {
      instance = new WebMapClient(model, featureSchemaRegistry);
    }
    return instance;
  }

  public WebMapServiceRegistry getRegistry() {
    return this.registry;
  }
}
