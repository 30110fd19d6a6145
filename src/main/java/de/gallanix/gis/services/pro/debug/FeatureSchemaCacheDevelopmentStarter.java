/*
 * A command-line starter that launches the GIS term application, takes repository credentials from
 * the cache module's configuration, stores feature schemas in the repository, and ends the JVM
 * with a status. The authorization provider and the main path both get the module object through
 * getModuleObject, which exits with status 1 when the module is not installed. The status is 0
 * only when saving the schemas of all data sources reports success. The adapter schema saved just
 * before that has no effect on the status.
 */
package de.gallanix.gis.services.pro.debug;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.featureschemacache.FeatureSchemaCacheModule;
import de.gallanix.gis.gisterm.featureschemacache.FeatureSchemaCacheModuleObject;
import de.gallanix.gis.gisterm.initialization.IAuthorizationProvider;
import de.gallanix.gis.gisterm.pro.launch.GisTermLauncher;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.services.fscache.FeatureSchemaCache;

import java.net.MalformedURLException;
import java.net.URL;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

/**
 * Utility class caching FeatureSchemas in the repository.
 * 
 * This Class uses an internal IAuthorizationProvider to get credentials for repository from 
 * the FeatureSchemaCacheModule defined in cadenza-config.xml.
 * The class FeatureSchemaCache is used for caching.
 */
public class FeatureSchemaCacheDevelopmentStarter {

  private static final Logger logger = Logging.getLogger(FeatureSchemaCacheDevelopmentStarter.class);

  public static void main(String[] args) throws MalformedURLException {
    final ConfigurationSettings configurationSettings = new ConfigurationSettings();
    // The code base URL comes from the GISTERMAPP system property.
    configurationSettings.setDefaultCodeBase(new URL(System.getProperty("GISTERMAPP")));
    final GisTermLauncher launcher = new GisTermLauncher(configurationSettings);
    // Installed before launching, so it is in place whenever the platform asks for credentials.
    launcher.setAuthorizationProvider(new IAuthorizationProvider() {

      @Override
      public Authorization getAuthorization(ICadenzaPlatform platform) {
        FeatureSchemaCacheModuleObject moduleObject = getModuleObject(platform);
        return new Authorization(moduleObject.getCadenzaUserName(), moduleObject.getCadenzaPassword());
      }
    });
    launcher.launchGisTerm();
    // The platform is read from the module singleton only after launchGisTerm has returned.
    ICadenzaPlatform platform = GIStermModule.getInstance().getPlatform();
    FeatureSchemaCacheModuleObject moduleObject = getModuleObject(platform);
    FeatureSchemaCache cache = new FeatureSchemaCache(moduleObject);
    cache.saveFeatureSchemaOfRipsAdapter();
    if (cache.saveFeatureSchemasOfAllDataSources()) {
      System.exit(0);
    }
    else {
      System.exit(1);
    }
  }

  private static FeatureSchemaCacheModuleObject getModuleObject(ICadenzaPlatform platform) {
    if (!platform.isInstalled(FeatureSchemaCacheModule.class)) {
      logger.warn("Unable to cache FeatureSchema. Module is not registered in cadenza-config.xml");
      System.exit(1);
      // exit does not return, but Java still requires this path to end in a return or a throw.
      throw new UnreachableCodeReachedException();
    }
    FeatureSchemaCacheModule cacheModule = platform
        .getModule(FeatureSchemaCacheModule.class);
    return cacheModule.getModuleObject();
  }

}
