/*
 * Helpers for reading ArcXML elements and writing ArcXML values. getThemeType tells a feature
 * layer from a raster one, and for feature layers getGeometryType maps the FCLASS type to a
 * web-map GeometryType. getColorString formats colours for ArcXML attributes. The class implements
 * IArcXmlConstants, which lets it use those names without a qualifier.
 */
package de.gallanix.gis.services.arcims.arcxml;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import java.awt.Color;

import org.dom4j.Element;

public class ArcXmlUtilities implements IArcXmlConstants {

  /**
   * If the type attribute is missing, dom4j returns null. The equals check is then false and the
   * layer is treated as raster, like any value other than "featureclass".
   */
  public static GeometryType getThemeType(final Element layerInfoElement) throws XmlParseException {
    final String type = layerInfoElement.attributeValue(ATTRIB_TYPE);
    if (VALUE_FEATURECLASS.equals(type)) {
      final Element fclassElement = ElementUtilities.getRequiredElement(layerInfoElement, TAG_FCLASS);
      return getGeometryType(fclassElement);
    }
    return GeometryType.RASTER_WEB_MAP;
  }

  /**
   * The matching is exact and case-sensitive: "point" gives POINT_WEB_MAP, while "Point" or
   * "multipoint" ends in an XmlParseException.
   */
  public static GeometryType getGeometryType(final Element fclassElement) throws XmlParseException {
    final String featureType = ElementUtilities.getRequiredStringAttributeValue(fclassElement, ATTRIB_TYPE);
    if (featureType.equals(VALUE_POINT)) {
      return GeometryType.POINT_WEB_MAP;
    }
    else if (featureType.equals(VALUE_POLYGON)) {
      return GeometryType.SURFACE_WEB_MAP;
    }
    else if (featureType.equals(VALUE_LINE)) {
      return GeometryType.LINE_WEB_MAP;
    }
    throw new XmlParseException("Illegal FCLASS type '" + featureType + "'");
  }

  /**
   * The colour is written as red, green and blue joined by commas, and alpha is dropped. For
   * example, Color(255,128,0) gives "255,128,0", the same form as VALUE_COLOR_WHITE.
   */
  public static String getColorString(final Color color) {
    return "" + color.getRed() + "," + color.getGreen() + "," + color.getBlue();
  }

}
