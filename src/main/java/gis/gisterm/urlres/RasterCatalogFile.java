/*
 * A raster catalog whose own file is a properties file holding the name, image path and scale
 * bounds. The properties are read lazily on first access and then cached. Naming and the scale
 * getters all go through that cache and fall back to defaults when an entry is missing.
 */
package gis.gisterm.urlres;

import de.gallanix.gis.gisterm.resources.GisDataResource;
import de.gallanix.gis.gisterm.resources.IGisResource;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class RasterCatalogFile extends GisFile implements IRasterCatalogFile {

  private static final String PROPERTY_NAME = "Name";
  private static final String PROPERTY_IMAGE_PATH = "ImagePath";
  private static final String PROPERTY_MAX_SCALE = "MaxScale";
  private static final String PROPERTY_MIN_SCALE = "MinScale";

  private static final Logger logger = Logging.getLogger(RasterCatalogFile.class);

  private Properties properties;

  public RasterCatalogFile(IGisResource resource) {
    super(new GisDataResource(resource.getUrlString(), resource, "RasterCatalog"));
  }

  @Override
  public String getCatalogName() {
    return getProperties().getProperty(PROPERTY_NAME);
  }

  private Properties getProperties() {
    if (properties == null) {
      properties = loadProperties();
    }
    return properties;
  }

  /**
   * An unreadable catalog is rethrown as a RuntimeException, so every getter throws and, since
   * nothing is cached, tries again the next time.
   */
  private Properties loadProperties() {
    InputStream inputStream = null;
    try {
      Properties loadedProperties = new Properties();
      URL url = getUrl();
      logger.debug("Loading raster catalog file properties from url '" + url.toExternalForm() + "'");
      inputStream = url.openStream();
      loadedProperties.load(inputStream);
      return loadedProperties;
    }
    catch (IOException e) {
      throw new RuntimeException("Error reading raster catalog file properties from '" + getUrlString() + "'", e);
    }
    finally {
      IOUtilities.close(inputStream);
    }
  }

  @Override
  public String getImagePath() {
    return getProperties().getProperty(PROPERTY_IMAGE_PATH);
  }

  /**
   * Overrides def-file naming: it uses the catalog's Name entry, or else the last path segment
   * without its extension, so "file:/d/maps/topo.icat" becomes "topo".
   */
  @Override
  public void initializeName() {
    if (getCatalogName() == null || getCatalogName().length() == 0) {
      String fullName = getUrlString();
      fullName = fullName.substring(fullName.lastIndexOf('/') + 1);
      int i = fullName.lastIndexOf('.');
      if (i != -1) {
        fullName = fullName.substring(0, i);
      }
      setPrintName(fullName);
    }
    else {
      setPrintName(getCatalogName());
    }
  }

  @Override
  public double getMinScale() {
    // With both scale entries missing, the range runs from 0 to Double.MAX_VALUE, leaving the
    // catalog unrestricted by scale.
    return getDoublePropertyValue(PROPERTY_MIN_SCALE, 0d);
  }

  /**
   * Missing entries give the default. Unparseable ones are logged and also give the default, so
   * "abc" for MaxScale yields Double.MAX_VALUE.
   */
  private double getDoublePropertyValue(String propertyName, double defaultValue) {
    String value = getProperties().getProperty(propertyName);
    if (value == null) {
      return defaultValue;
    }
    try {
      return Double.valueOf(value);
    }
    catch (NumberFormatException nfe) {
      logger.error("Error parsing double for property '" + propertyName + "' with value '" + value + "'", nfe);
      return defaultValue;
    }
  }

  @Override
  public double getMaxScale() {
    return getDoublePropertyValue(PROPERTY_MAX_SCALE, Double.MAX_VALUE);
  }
}
