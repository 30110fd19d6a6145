/*
 * Hands out loggers by category name and picks a logging level from the module's debug flag. It is
 * a service with no setup or teardown work, and it is marked deprecated.
 */
package gis.services.log;

import de.gallanix.lib.logging.Level;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.gisterm.GisTermService;
import gis.gisterm.IGIStermProperties;

@Deprecated
public class LogService implements GisTermService {
  
  public LogService () {}
  
  @Override
  public String getServiceName () {
    // The fully qualified class name serves as the service name.
    return LogService.class.getName ();
  }
  
  @Override
  public void initService (GisTerm gisTerm) {/* Nothing to do. */}

  @Override
  public void destroyService () {/* Nothing to do. */}
  
  
  public Logger getInstance(final String categoryName) {
    return Logging.getLogger(categoryName);
  }
  
  /**
   * Debug mode is read from the module properties on every call, so the level follows the current
   * setting: ALL in debug mode, WARN otherwise.
   */
  public Level getLoggingLevel () {
    IGIStermProperties properties = GIStermModule.getInstance().getProperties();
    if (properties.isDebugMode()) {
      return Level.ALL;
    }
    else {
      return Level.WARN;
    }
  }
}
