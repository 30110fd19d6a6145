/*
 * Reads a shapefile layer's display settings from a java.util.Properties object, treating a null
 * set as empty. Each getter looks up one key. Missing keys give null, while unparseable numbers or
 * colours are logged and also give null. The geometry type is derived from the ShapeType key,
 * which is mapped to a ShapeType and then converted by ShapeTypeConverter. The layer name falls
 * back to a print name derived from the unextended file name.
 */
package de.gallanix.gis.gisterm.shapefile.data;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.shapefile.ShapeType;
import de.gallanix.gis.gisterm.shapefile.utilities.ShapeTypeConverter;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.management.ShapefileQuery;

import java.awt.Color;
import java.util.Properties;

public class PropertyFileShapeFileProperties implements IShapeFileProperties {

  private static final Logger logger = Logging.getLogger(PropertyFileShapeFileProperties.class);

  private final Properties properties;
  private final String unextendedFileName;

  public PropertyFileShapeFileProperties(String unextendedFileName, Properties properties) {
    this.unextendedFileName = unextendedFileName;
    // Substituting an empty set lets every lookup below call getProperty without a null check.
    this.properties = (properties == null) ? new Properties() : properties;
  }

  private ShapeType getShapeType() {
    // Matching is exact and case-sensitive; ARC maps to POLY_LINE, and any other text, including a
    // missing key, gives NULL_SHAPE.
    String shapeType = properties.getProperty("ShapeType", "unknown");
    if (shapeType.equals("POINT")) {
      return ShapeType.POINT;
    }
    else if (shapeType.equals("MULTIPOINT")) {
      return ShapeType.MULTI_POINT;
    }
    else if (shapeType.equals("ARC")) {
      return ShapeType.POLY_LINE;
    }
    else if (shapeType.equals("POLYGON")) {
      return ShapeType.POLYGON;
    }
    return ShapeType.NULL_SHAPE;
  }

  @Override
  public GeometryType getGeometryType() {
    return ShapeTypeConverter.getGeometryType(getShapeType());
  }

  @Override
  public String getLayerName() {
    String layerName = properties.getProperty("Name");
    if (layerName == null) {
      // Used only when there is no Name key; an empty Name value is returned as it is.
      layerName = ShapefileQuery.getPrintName(unextendedFileName);
    }
    return layerName;
  }

  @Override
  public Color getForegroundColor() {
    String fCol = properties.getProperty("ForegroundColor");
    if (fCol == null) {
      return null;
    }
    try {
      fCol = fCol.trim();
      // Expects "R G B" or "R G B A" separated by spaces, and the trims absorb extra spaces
      // between parts; e.g. "255  128 0" yields r "255", g "128", b "0".
      String r = fCol.substring(0, fCol.indexOf(' '));
      fCol = fCol.substring(fCol.indexOf(' ') + 1, fCol.length());
      fCol = fCol.trim();
      String g = fCol.substring(0, fCol.indexOf(' '));
      fCol = fCol.substring(fCol.indexOf(' ') + 1, fCol.length());
      fCol = fCol.trim();
      String b = fCol;
      // Alpha defaults to opaque; a fourth part such as in "10 20 30 128" replaces it with 128.
      String a = "255";
      if (b.indexOf(' ') != -1) {
        b = fCol.substring(0, fCol.indexOf(' '));
        fCol = fCol.substring(fCol.indexOf(' ') + 1, fCol.length());
        a = fCol.trim();
      }
      // Integer.decode also accepts hex forms such as 0xFF for any part.
      return new Color(
          Integer.decode(r).intValue(), Integer.decode(g).intValue(),
          Integer.decode(b).intValue(),
          Integer.decode(a).intValue());
    }
    catch (Exception e) {
      // Fewer than three parts make indexOf return -1, so substring throws, and Color rejects
      // parts outside 0 to 255; both cases are logged here and yield null.
      logger.error("Wrong format in property ForegroundColor.", e);
    }
    return null;
  }

  @Override
  public Integer getLineWidth() {
    return readIntegerProperty("LineWidth");
  }

  @Override
  public String getLabelAttribute() {
    String labelAttribute = properties.getProperty("LabelAttribute");
    // An absent key stays null; a present value loses surrounding whitespace.
    return (labelAttribute == null) ? labelAttribute : labelAttribute.trim();
  }

  @Override
  public Double getLabelThreshold() {
    return readDoubleProperty("LabelThreshold");
  }

  @Override
  public Integer getLabelFontSize() {
    return readIntegerProperty("LabelSize");
  }

  @Override
  public Boolean getLabelScaled() {
    return readBooleanProperty("LabelScaled");
  }

  @Override
  public Double getMaxScale() {
    return readDoubleProperty("MaxScale");
  }

  @Override
  public Double getMinScale() {
    return readDoubleProperty("MinScale");
  }

  @Override
  public Boolean isShowLabels() {
    return readBooleanProperty("Label");
  }

  /**
   * Shared pattern of the readers: null when absent, the parsed trimmed text when valid, and null
   * after logging when parsing fails.
   */
  private Double readDoubleProperty(String propertyName) {
    String value = properties.getProperty(propertyName);
    if (value == null) {
      return null;
    }
    try {
      return Double.valueOf(value.trim());
    }
    catch (Exception e) {
      logger.error("Wrong format in property " + propertyName);
    }
    return null;
  }

  private Boolean readBooleanProperty(String propertyName) {
    String value = properties.getProperty(propertyName);
    if (value == null) {
      return null;
    }
    try {
      // new Boolean yields true only for "true" in any letter case, so any other text gives false
      // rather than null.
      return new Boolean(value.trim());
    }
    catch (Exception e) {
      logger.error("Wrong format in property " + propertyName);
    }
    return null;
  }

  private Integer readIntegerProperty(String propertyName) {
    String value = properties.getProperty(propertyName);
    if (value == null) {
      return null;
    }
    try {
      // E.g. " 12 " parses to 12, while "12.5" fails, is logged, and gives null.
      return Integer.valueOf(value.trim());
    }
    catch (Exception e) {
      logger.error("Wrong format in property " + propertyName);
    }
    return null;
  }

}
