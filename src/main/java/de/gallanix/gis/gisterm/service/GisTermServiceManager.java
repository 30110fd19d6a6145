/*
 * Process-wide registry of services keyed by service name, which also drives their startup.
 * Application services named in the properties are created by reflection and pre-initialized by
 * preInit and held in a pending list, then installApplicationServices gives them the model and the
 * GisTerm instance, registers them and runs the GUI initializables. Kernel services are created
 * directly by installKernelServices, the GUI-related ones only outside headless mode. Registering
 * a name that is already taken destroys the previous service, and preInit has to run before
 * installApplicationServices, which empties the pending list.
 */
package de.gallanix.gis.gisterm.service;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.cadenza.core.config.ConfigurationException;
import de.gallanix.gis.gisterm.pro.services.IGisGuiInitializable;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.exception.init.InitializationException;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;
import gis.gisterm.IGIStermProperties;
import gis.gisterm.dialog.DefaultMessageView;
import gis.gisterm.dialog.DefaultTimeSlider;
import gis.gisterm.dialog.MessageView;
import gis.gisterm.moduleobject.GisTermModuleObject;
import gis.gistermserver.DefaultCancelQueriesService;
import gis.services.DisplayNameService;
import gis.services.ServiceUtilities;
import gis.services.activityvisualizer.DefaultActivityVisualizer;
import gis.services.guiconfigurator.GUIConfigurator;
import gis.services.help.HelpService;
import gis.services.help.MalformedHelpRootException;
import gis.services.log.LogService;
import gis.services.visualization.SpatialService;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class GisTermServiceManager {

  private final static Logger logger = Logging.getLogger(GisTermServiceManager.class);

  /**
   * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
   */
  private static GisTermServiceManager instance = new GisTermServiceManager();

  /**
   * Holds at most one service per name, so a later registration under the same name replaces the
   * earlier one.
   */
  private final Hashtable<String, GisTermService> serviceRegistry =
      new Hashtable<String, GisTermService>();

  /**
   * Services created by preInit and waiting for installApplicationServices; the list is emptied
   * once they have been processed.
   */
  private final List<GisTermService> preInitializedServices = new ArrayList<GisTermService>();

  private GisTermServiceManager() {
    // Does nothing
  }

  public static GisTermServiceManager getInstance() {
    return instance;
  }

  private static GisTerm getGisTerm() {
    return GisTerm.instance();
  }

  public void installApplicationServices() {
    Iterator<GisTermService> it = preInitializedServices.iterator();
    while (it.hasNext()) {
      GisTermService service = it.next();
      // A service whose installation throws InitializationException is logged and skipped without
      // being registered, and the remaining services are still installed.
      try {
        installApplicationService(service);
      }
      catch (InitializationException e) {
        logger.error("Unable to install service " + service.getServiceName(), e);
      }
    }
    // Cleared even when some services failed, so a second call installs nothing and only runs the
    // GUI initializables again.
    preInitializedServices.clear();
    initializeGui();
  }

  private void installApplicationService(GisTermService gisTermService)
      throws InitializationException {
    logger.info(gisTermService.getServiceName() + " (application service)");
    // initServiceModel runs before initService, and both run before the service is registered and
    // can be found through lookupService.
    if (gisTermService instanceof IGisTermService) {
      ((IGisTermService) gisTermService).initServiceModel(GisTerm.getModel());
    }
    GisTerm gisTerm = getGisTerm();
    // Without a GisTerm instance the service is still registered, but initService is never called
    // on it.
    if (gisTerm != null) {
      gisTermService.initService(gisTerm);
    }
    rebindService(gisTermService);
  }

  private void initializeGui() {
    GisTerm gisTerm = getGisTerm();
    // No GUI initializable runs when there is no GisTerm instance.
    if (gisTerm == null) {
      return;
    }
    IGisGuiInitializable[] initializables = GisTerm.getModel().getGuiInitializables();
    GUIConfigurator guiConfigurator = ServiceUtilities.getGuiConfigurator(true);
    for (int i = 0; i < initializables.length; i++) {
      initializables[i].initializeGui(guiConfigurator);
    }
  }

  public void installKernelServices(ICadenzaPlatform cadenzaPlatform) {
    GIStermModule gisTermModule = cadenzaPlatform.getModule(GIStermModule.class);
    IGIStermProperties gisTermProperties = gisTermModule.getProperties();
    GisTermModuleObject gisTermModuleObject = gisTermModule.getModuleObject();
    // Message view, time slider, activity visualizer and cancel-queries service are registered
    // only outside headless mode, while the display name and spatial services are registered in
    // every mode.
    if (!GisTerm.isHeadlessMode()) {
      MessageView mView = new DefaultMessageView();
      logger.info(mView.getServiceName() + " (kernel service)");
      rebindService(mView);

      GisTermService time = new DefaultTimeSlider();
      logger.info(time.getServiceName() + " (kernel service)");
      rebindService(time);

      DefaultActivityVisualizer av = new DefaultActivityVisualizer();
      logger.info(av.getServiceName() + " (kernel service)");
      rebindService(av);
      
      DefaultCancelQueriesService cq = new DefaultCancelQueriesService();
      logger.info(cq.getServiceName() + " (kernel service)");
      rebindService(cq);
    }

    DisplayNameService displayNameService = new DisplayNameService();
    logger.info(displayNameService.getServiceName() + " (kernel service)");
    rebindService(displayNameService);

    SpatialService spatialService = new SpatialService();
    logger.info(spatialService.getServiceName() + " (kernel service)");
    rebindService(spatialService);

    // config the GUI
    if (!GisTerm.isHeadlessMode()) {
      String guiConfiguratorName = gisTermProperties.getGuiConfigurator();
      try {
        // A null configurator name registers no GUI configurator, and a class that is not a
        // GUIConfigurator is only logged; a missing class or one that cannot be instantiated
        // aborts startup with a RuntimeException.
        if (guiConfiguratorName != null) {
          Class<?> c = Class.forName(guiConfiguratorName);
          if (GUIConfigurator.class.isAssignableFrom(c)) {
            GUIConfigurator guiConfigurator = (GUIConfigurator) c.newInstance();
            guiConfigurator.setExtensionPoints(cadenzaPlatform.getExtensionProvider());
            guiConfigurator.setGisTermProperties(gisTermProperties, gisTermModuleObject);
            logger.info(guiConfigurator.getServiceName() + " (kernel service)");
            rebindService(guiConfigurator);
          }
          else {
            logger.error(c + "doesn't implement GUIConfigurator.");
          }
        }
      }
      catch (ClassNotFoundException ex) {
        throw new RuntimeException(guiConfiguratorName + " not found!", ex);
      }
      catch (InstantiationException ex) {
        throw new RuntimeException("Could not instantiate " + guiConfiguratorName, ex);
      }
      catch (IllegalAccessException ex) {
        throw new RuntimeException("Do not have access to " + guiConfiguratorName, ex);
      }
      // Any failure while creating the help service is only logged as a warning, so startup
      // continues without it.
      try {
        HelpService helpService = new HelpService();
        logger.info(helpService.getServiceName() + " (kernel service)");
        rebindService(helpService);
      }
      catch (MalformedHelpRootException e) {
        logger.warn("Initialisierung des HelpService schlug fehl!", e);
      }
      catch (Exception e) {
        logger.warn("Initialisierung des HelpService schlug fehl!", e);
      }
    }
      
  }

  /**
   * Removes a GIStermService
   * from the registry.
   * 
   * @param service the service to remove
   */
  public void unbindService(GisTermService service) {
    serviceRegistry.remove(service.getServiceName());
  }

  /**
   * Set a GIStermService
   * in the registry, possibly overwriting an existing service with the same name.
   * 
   * @param service the service to register
   */
  public void rebindService(GisTermService service) {
    // Even when the same instance is passed again, it is destroyed first and then registered
    // again.
    GisTermService old = serviceRegistry.get(service.getServiceName());
    if (old != null) {
      logger.warn("Overwriting GIStermService " + service.getServiceName());
      old.destroyService();
    }
    serviceRegistry.put(service.getServiceName(), service);
  }

  public String[] getAllServiceNames() {
    // The order of names follows the Hashtable enumeration and is unspecified.
    String[] names = new String[serviceRegistry.size()];
    int i = 0;
    Enumeration<GisTermService> e = serviceRegistry.elements();
    while (e.hasMoreElements()) {
      GisTermService gs = e.nextElement();
      names[i] = gs.getServiceName();
      i++;
    }
    return names;
  }

  /**
   * Lookup a GIStermService
   * by the service name.
   * 
   * @return GisTermService
   */
  public GisTermService lookupService(String servicename) {
    GisTermService service = serviceRegistry.get(servicename);

    // The log service is created lazily on first lookup
    if (service == null && "gis.services.log.LogService".equals(servicename)) {
      LogService newLogService = new LogService();
      rebindService(newLogService);
      service = newLogService;
      logger.info(service.getServiceName() + " (kernel service)");
    }
    return service;
  }

  public void destroyAllServices() {
    // Services are destroyed but stay in the registry, so lookupService still returns them
    // afterwards.
    Enumeration<GisTermService> e = serviceRegistry.elements();
    while (e.hasMoreElements()) {
      GisTermService ser = e.nextElement();
      ser.destroyService();
    }
  }
  
  /**
   * Fills the pending list used by installApplicationServices in the order of the configured
   * names, with the debug service added last and only in development mode.
   */
  public void preInit(ICadenzaPlatform cadenzaPlatform, IGIStermProperties gisTermProperties) {
    List<String> serviceClassNames = gisTermProperties.getGIStermServicesList();
    for (String serviceClassName : serviceClassNames) {
      preInitApplicationService(serviceClassName, cadenzaPlatform);
    }
    preInitDebugServiceIfEnabled(cadenzaPlatform);
  }

  private void preInitDebugServiceIfEnabled(ICadenzaPlatform cadenzaPlatform) {
    if (cadenzaPlatform.getEnvironment().isDevelopmentMode()) {
      preInitApplicationService("de.gallanix.gis.services.pro.debug.DebugService",
          cadenzaPlatform);
    }
  }

  private void preInitApplicationService(String serviceClassName, ICadenzaPlatform platform) {
    // A missing class, at lookup or at link time, is logged and that service is skipped; any other
    // failure, including an InitializationException from preInit, becomes a ConfigurationException
    // that stops preInit for all remaining names.
    try {
      // newInstance needs an accessible no-argument constructor on the service class.
      Class<?> cls = Class.forName(serviceClassName);
      if (GisTermService.class.isAssignableFrom(cls)) {
        GisTermService gistermService = (GisTermService)cls.newInstance();
        logger.info("pre-init " + serviceClassName + " (application service)");
        if (gistermService instanceof IGisTermService) {
          ((IGisTermService)gistermService).preInit(platform);
        }
        preInitializedServices.add(gistermService);
      }
      else {
        logger.error("The application service: " + serviceClassName +
            " does not implement " + GisTermService.class.getName() + ". Cannot "
            + "install this service.");
      }
    }
    catch (ClassNotFoundException e) {
      handleMissingServiceClass(serviceClassName, e);
    }
    catch (NoClassDefFoundError e) {
      handleMissingServiceClass(serviceClassName, e);
    }
    catch (Throwable t) {
      throw new ConfigurationException("Error initializing service class: "
          + serviceClassName, t);
    }
  }

  private void handleMissingServiceClass(String serviceClassName, Throwable e) {
    logger.error("Cannot find a required class for the service '" + serviceClassName + "'. "
        + "Make sure that all required classes and libraries are on the CLASSPATH.", e);
    // Logs one extra hint for one specific service class name.
    if (serviceClassName.equals("gis.services.gis3D.GIS3DService")) {
      logger.error("Make sure Java3D is installed!", e);
    }
  }
  
}
