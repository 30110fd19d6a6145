/*
 * Creates and configures a Cadenza platform, logs into it and returns the resulting model.
 * initFramework first calls initializeCadenzaPlatform, which lets a system property override the
 * config file name and derives the code base URL relative to the working directory. It then reads
 * the GISterm module's properties and logs in, either as the user the authorization provider
 * returns or anonymously. After login it sets the application mode from the headless flag and
 * installs kernel services, then application services. The headless variants only prepare settings
 * before delegating, and checked initialization and login exceptions are rethrown as
 * RuntimeException.
 */
package de.gallanix.gis.gisterm.initialization;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.cadenza.core.config.Configurator;
import de.gallanix.cadenza.core.initialization.IPlatformFactory;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.pro.ProPlatformFactory;
import de.gallanix.gis.gisterm.GisTermApplicationMode;
import de.gallanix.gis.gisterm.service.GisTermServiceManager;
import de.gallanix.lib.auth.security.LoginFailedException;
import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.exception.init.InitializationException;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.gisterm.GisTermModel;
import gis.gisterm.IGIStermProperties;

import java.io.File;
import java.net.URL;
import java.rmi.RemoteException;

import net.gallanix.commons.core.util.Ensure;

/**
 * Class used for the initialisation of the GISterm framework.
 */
public class GisTermInitializer {

  /**
   * This trailing segment is stripped from a code base, so "app/config/" is treated as "app/".
   */
  private static final String CONFIG_DIRECTORY = "config/";
  /**
   * Name of the system property that, when set, supplies the platform config file name.
   */
  private static final String PROPERTY_PLATFORM_CONFIGFILE = "PLATFORMCONFIGFILE";

  private static final Logger logger = Logging.getLogger(GisTermInitializer.class);

  private final IPlatformFactory platformFactory;

  /**
   * Set by initFramework from the platform's GISterm module; it is null before the first call.
   */
  private IGIStermProperties gisTermProperties;

  public GisTermInitializer() {
    this(new ProPlatformFactory(GIStermModule.getMessageIndicator()));
  }

  public GisTermInitializer(IPlatformFactory platformFactory) {
    this.platformFactory = platformFactory;
  }

  /**
   * Initialises the GISterm framework.
   * 
   * @param codeBase
   *          the codeBase to get the platformConfigfile.
   * @param settings
   *          the configuration settings for the ICadenzaPlatform
   */
  public ICadenzaModel initFramework(String codeBase, ConfigurationSettings settings) {
    // A null provider selects anonymous login.
    return initFramework(codeBase, settings, null);
  }

  /**
   * Initialises the GISterm framework.
   * 
   * @param codeBase
   *          the codeBase to get the platformConfigfile.
   */
  public ICadenzaModel initFramework(String codeBase, ConfigurationSettings settings, IAuthorizationProvider authorizationProvider) {
    Ensure.ensureNotNull("Codebase may not be null.", codeBase);
    ICadenzaPlatform platform = initializeCadenzaPlatform(codeBase, settings);
    GIStermModule gisTermModule = platform.getModule(GIStermModule.class);
    // Stored before login because it is read again after login to choose the application mode.
    gisTermProperties = gisTermModule.getProperties();
    ICadenzaModel cadenzaModel;
    try {
      if (authorizationProvider != null) {
        Authorization authorization = authorizationProvider.getAuthorization(platform);
        logger.debug("Trying to login user " + authorization.getUserName());
        cadenzaModel = platform.login(authorization.getUserName(), authorization.getPassword());
      }
      else {
        logger.debug("Trying to login anonymous");
        cadenzaModel = platform.loginAnonymous();
      }
      logger.debug("Login succeeded.");
    }
    catch (RemoteException e) {
      // Both login failures are rethrown unchecked, so no model is returned and no services are
      // installed.
      throw new RuntimeException(e);
    }
    catch (LoginFailedException e) {
      throw new RuntimeException(e);
    }

    logger.debug("Setting Cadenza Pro view");
    // Properties flagged headless give SERVER mode and all others give EMBEDDED. The mode is set
    // on the static GisTerm model, not on the returned Cadenza model.
    getGisTermModel().setApplicationMode(gisTermProperties.isHeadlessMode() ? GisTermApplicationMode.SERVER : GisTermApplicationMode.EMBEDDED);

    logger.debug("Installing GISterm services");
    // Kernel services are installed with the platform first, then the application services.
    GisTermServiceManager.getInstance().installKernelServices(platform);
    GisTermServiceManager.getInstance().installApplicationServices();
    return cadenzaModel;
  }

  private GisTermModel getGisTermModel() {
    return GisTerm.getModel();
  }

  /**
   * inits the Cadenza-Platform in headless mode
   * 
   * @param codeBase
   *          the current directory for this application
   */
  public ICadenzaModel initHeadlessMode(String codeBase) {
    final ConfigurationSettings settings = new ConfigurationSettings();
    settings.setHeadlessMode();
    return initFramework(codeBase, settings);
  }

  /**
   * inits the Cadenza-Platform in headless mode with self-defined config file
   * 
   * @param codeBase
   *          the current directory for this application
   * @param cadenzaConfigFile
   *          the name of the cadenza config file used for this instance of cadenza
   */
  public ICadenzaModel initHeadlessMode(String codeBase, String cadenzaConfigFile) {
    // Only the file name is checked here; codeBase is checked later in initFramework.
    Ensure.ensureNotNull(cadenzaConfigFile);
    final ConfigurationSettings settings = new ConfigurationSettings();
    settings.setDefaultConfigFilename(cadenzaConfigFile);
    settings.setHeadlessMode();
    return initFramework(codeBase, settings);
  }

  /**
   * Initializes the cadenzaPlatform with the given settings.
   * 
   * @param codeBase
   *          The code base of the program.
   */
  public ICadenzaPlatform initializeCadenzaPlatform(String codeBase, ConfigurationSettings settings) {
    logger.debug("Initialization of cadenza Platform started");

    String configProperty = System.getProperty(PROPERTY_PLATFORM_CONFIGFILE);
    if (configProperty != null) {
      // The system property wins over any name already in settings, including one set by
      // initHeadlessMode(codeBase, cadenzaConfigFile).
      settings.setDefaultConfigFilename(configProperty);
    }
    // The caller's settings object is modified in place.
    settings.setDefaultCodeBase(computeCodebase(codeBase));
    ICadenzaPlatform platform = platformFactory.createCadenzaPlatform();
    try {
      // Configuration is applied to the newly created platform before it is returned; an
      // InitializationException becomes a RuntimeException.
      new Configurator(settings).initializePlatform(platform);
    }
    catch (InitializationException e) {
      throw new RuntimeException(e);
    }
    logger.debug("Initialization of cadenza Platform finished");
    return platform;
  }

  private static URL computeCodebase(String codeBase) {
    String normalizedCodeBase = createNormalizedCodeBase(codeBase);
    URL currentDirectoryUrl = getCurrentDirectoryUrl();
    // The normalized code base is resolved against the working directory URL; for example
    // "config/" becomes "." and yields the working directory itself.
    return FileUtilities.createUrl(currentDirectoryUrl, normalizedCodeBase);
  }

  private static URL getCurrentDirectoryUrl() {
    return FileUtilities.toUrl(new File("."));
  }

  private static String createNormalizedCodeBase(String codeBase) {
    String codeBaseWithoutConfigDirectory;
    // Only one exact trailing "config/" is removed; "config" without the slash is kept unchanged.
    if (codeBase.endsWith(CONFIG_DIRECTORY)) {
      codeBaseWithoutConfigDirectory = codeBase.substring(0, codeBase.length() - CONFIG_DIRECTORY.length());
    }
    else {
      codeBaseWithoutConfigDirectory = codeBase;
    }
    // An empty result, from "" or exactly "config/", becomes "." so the code base points at the
    // current directory.
    if (codeBaseWithoutConfigDirectory.length() == 0) {
      return ".";
    }
    return codeBaseWithoutConfigDirectory;
  }

}
