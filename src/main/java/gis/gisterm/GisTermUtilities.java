package gis.gisterm;

import de.gallanix.lib.io.FileUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.IGisView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * Statische Funktionen, die in verschiedenen Kontexten unter GISterm benötigt werden.
 */

public class GisTermUtilities {

  /**
   * Shared by all calls. When a read fails, null is returned.
   */
  private static Properties properties;

  private static Logger logger = Logging.getLogger(GisTermUtilities.class);

  private GisTermUtilities() {
    super();
  }

  public static Properties loadServiceProperties(String serviceName) {
    URL codeBase = GisTerm.getCodeBaseUrl();
    return loadServiceProperties(serviceName, codeBase);
  }

  private static Properties loadServiceProperties(String serviceName, URL codeBase) {
    // Einlesen von Properties
    int index = serviceName.lastIndexOf('.') + 1;
    // Only the part after the last dot is kept: "a.b.MapService" becomes "config/MapService.db". A
    // name without a dot gives index 0 and is used whole.
    serviceName = serviceName.substring(index);
    String path = "config/" + serviceName + ".db";
    try {
      URL filename = FileUtilities.createUrl(codeBase, path);
      logger.info("Load Properties from Propertiesfile: " + filename);
      properties = readProperties(filename);
    }
    catch (IOException exception) {
      // Does not rethrow; the caller gets null.
      properties = null;
      logger.warn("Propertiesfile: " + path + " could not be read from codebase " + codeBase
          + ". By saving the files a new one will be generated!");
    }
    return properties;
  }

  public static Properties readProperties(URL propURL) throws IOException {
    Properties props = new Properties();
    try (InputStream in = propURL.openStream()) {
      props.load(in);
    }
    return props;
  }

  public static String createURLStringFromFile(File inputFile) {
    // "/a/b" becomes "file:/a/b", and "C:\a" on Windows becomes "file:/C:/a". A relative path also
    // gets the "file:/" prefix.
    String pathName = inputFile.getPath().replace(File.separatorChar, '/');
    if (pathName.startsWith("/")) {
      pathName = "file:" + pathName;
    }
    else {
      pathName = "file:/" + pathName;
    }
    return pathName;
  }

  /**
   * Gibt eine minimale DisplayToolbar zurück, die mit der gegebenen Ansicht verbunden ist.
   * 
   * @param gisView
   *          Ansicht, mit der die Toolbar verbunden wird
   */
  public static DisplayToolbar createMinimalDisplayToolBar(IGisView gisView) {
    DisplayToolbar displayBar = new DisplayToolbar();
    displayBar.connectWith(gisView);
    return displayBar;
  }
}
