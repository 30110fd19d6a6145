/*
 * Maps XML Schema type names from WFS feature type descriptions to the application's attribute and
 * geometry types. Both parsers drop the namespace prefix and lowercase the name before matching.
 * Unknown names are logged as errors and fall back to STRING or NONE. parseThemeTypeWithFallback
 * adds a second pass over the theme id and then the title when the schema type says nothing about
 * geometry.
 */
package de.gallanix.gis.services.wfs.capabilities;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.basics.StringUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.xml.XmlUtilities;

import java.util.HashMap;
import java.util.Map;

public class WfsAttributeTypeParser {

  private static final Logger logger = Logging.getLogger(WfsAttributeTypeParser.class);

  /**
   * Keys are lowercase unqualified names; "integer" and "int" both give INT, and "decimal" maps to
   * DOUBLE.
   */
  private static final Map<String, AttributeType> typesByName = new HashMap<String, AttributeType>() {

    {
      put("string", AttributeType.STRING);
      put("boolean", AttributeType.BOOLEAN);
      put("double", AttributeType.DOUBLE);
      put("int", AttributeType.INT);
      put("integer", AttributeType.INT);
      put("datetime", AttributeType.DATE);
      put("decimal", AttributeType.DOUBLE);
      put("long", AttributeType.LONG);
      put("float", AttributeType.FLOAT);
      put("short", AttributeType.SHORT);
    }
  };

  public static GeometryType parseThemeTypeWithFallback(
      String attributeTypeName,
      String themeId,
      String themeTitle) {
    // For example, "gml:MultiPolygonPropertyType" gives SURFACE_WEB_MAP at once, while
    // "gml:GeometryPropertyType" gives NONE and falls through to the id and title.
    GeometryType geometryType = parseThemeType(attributeTypeName);
    if (geometryType != GeometryType.NONE) {
      return geometryType;
    }
    // try to determine the type from the theme id, then the title, if the type name did not work
    geometryType = parseFallbackGeometryType(themeId);
    if (geometryType == GeometryType.NONE) {
      geometryType = parseFallbackGeometryType(themeTitle);
    }
    logger.debug("Fallback geometry type from theme id/title (" + themeId + "/" + themeTitle + "): "
        + geometryType);
    return geometryType;
  }

  /**
   * Substring checks run polygon, point, line in that order, so a title like "pipeline points"
   * gives POINT_WEB_MAP although it also contains "line".
   */
  private static GeometryType parseFallbackGeometryType(String fallbackString) {
    if (StringUtilities.containsIgnoreCase(fallbackString, "polygon")) {
      return GeometryType.SURFACE_WEB_MAP;
    }
    if (StringUtilities.containsIgnoreCase(fallbackString, "point")) {
      return GeometryType.POINT_WEB_MAP;
    }
    if (StringUtilities.containsIgnoreCase(fallbackString, "line")) {
      return GeometryType.LINE_WEB_MAP;
    }
    return GeometryType.NONE;
  }

  public static GeometryType parseThemeType(String attributeTypeName) {
    // For example, "gml:MultiLineStringPropertyType" becomes "multilinestringpropertytype", which
    // starts with "multiline" and gives LINE_WEB_MAP.
    final String typeName = XmlUtilities.getUnqualifiedValue(attributeTypeName).toLowerCase();
    if (typeName.startsWith("point") || typeName.startsWith("multipoint")) {
      return GeometryType.POINT_WEB_MAP;
    }
    if (typeName.startsWith("polygon") || typeName.startsWith("multipolygon")) {
      return GeometryType.SURFACE_WEB_MAP;
    }
    if (typeName.startsWith("line") || typeName.startsWith("multiline")) {
      return GeometryType.LINE_WEB_MAP;
    }
    logger.error("Unknown geometry type " + attributeTypeName);
    return GeometryType.NONE;
  }

  public static AttributeType parseAttributeType(String attributeTypeName) {
    // For example, "xsd:dateTime" becomes "datetime" and maps to DATE; "xsd:anyURI" is unknown, so
    // it is logged and read as STRING.
    final String typeName = XmlUtilities.getUnqualifiedValue(attributeTypeName).toLowerCase();
    if (typesByName.containsKey(typeName)) {
      return typesByName.get(typeName);
    }
    logger.error("Unknown attribute type " + attributeTypeName);
    return AttributeType.STRING;
  }
}
