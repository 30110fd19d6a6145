/*
 * Expands a leading "$NAME/" prefix in catalog locations into the value of an environment or
 * system property. The property source is fixed once in the static initializer. It starts as an
 * empty provider and is replaced by the platform's provider when a GIStermModule instance exists
 * at class load.
 */
package de.gallanix.gis.gisterm.imagecatalog.data;

import de.gallanix.cadenza.core.environment.EnvironmentPropertyProvider;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermModule;

import java.util.HashMap;

public class DbEntityFactory {

  private static Logger logger = Logging.getLogger(DbEntityFactory.class);
  
  /**
   * Public and non-final, so it can be replaced from outside; resolveLocation reads it on every
   * call.
   */
  public static EnvironmentPropertyProvider propertiesProvider;
  
  static {
    propertiesProvider = new EnvironmentPropertyProvider(new HashMap<String, String>());
    final GIStermModule module = GIStermModule.getInstance();
    if (module != null) {
      propertiesProvider = module.getPlatform().getEnvironment().getPropertiesProvider();
    }
  }
  
  public static String resolveLocation(String location){
    // Backslashes become slashes first, so Windows-style locations also find the separator.
    location = location.replace('\\', '/');
    
    int slashIndex = location.indexOf('/');
    // Example: "$DATA\img\a.tif" becomes "$DATA/img/a.tif" with key "DATA"; if DATA is "C:\maps\"
    // the result is "C:/maps/img/a.tif". A "$" location without any slash is returned unchanged.
    if (location.startsWith("$") && slashIndex >= 0) {
      String propertiesKey = location.substring(1, slashIndex);
      String propertyValue = propertiesProvider.getProperty(propertiesKey);
      if (propertyValue == null) {
        logger.error("Referenced property '" + propertiesKey + "' is not defined. Make sure to define it either as environment variable or as system property.");
        // With an undefined property, the slash-normalized location comes back with its "$" prefix
        // still in place.
        return location;
      }
      propertyValue = propertyValue.replace('\\', '/');
      if (propertyValue.endsWith("/")) {
        propertyValue = propertyValue.substring(0, propertyValue.length() - 1);
      }
      return propertyValue + location.substring(slashIndex);
    }

    return location;
  }
}
