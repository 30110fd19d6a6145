/*
 * Gathers the element, attribute and value strings for SVG-style drawing objects in one interface.
 * It also inherits the table constants, so implementing classes such as SvgFontPersister use all
 * of them unqualified.
 */
package gis.services.mml.svg;

import gis.services.persistence.table.IGisTableXmlConstants;

/**
 * Tag, attribute and value names used for SVG persistence.
 */
public interface ISvgPersistenceConstants extends IGisTableXmlConstants {

  // Tags:
  String TAG_SVG = "svg";
  String TAG_RECT = "rect";
  String TAG_POLYGON = "polygon";
  String TAG_POLYLINE = "polyline";
  String TAG_LINE = "line";
  String TAG_TEXT = "text";
  String TAG_IMAGE = "image";
  String TAG_CIRCLE = "circle";
  String TAG_ELLIPSE = "ellipse";
  String TAG_OVERLAYOBJECT = "overlayObject";

  // Attributes:
  String ATTRIBUTE_CX = "cx";
  String ATTRIBUTE_CY = "cy";
  String ATTRIBUTE_DECORATION_END = "decoration-end";
  String ATTRIBUTE_DECORATION_START = "decoration-start";
  String ATTRIBUTE_FILL = "fill";
  String ATTRIBUTE_HEIGHT = "height";
  String ATTRIBUTE_POINTS = "points";
  String ATTRIBUTE_R = "r";
  String ATTRIBUTE_STROKE = "stroke";
  String ATTRIBUTE_STROKE_WIDTH = "stroke-width";
  String ATTRIBUTE_WIDTH = "width";
  String ATTRIBUTE_X = "x";
  String ATTRIBUTE_Y = "y";
  String ATTRIBUTE_STROKE_OPACITY = "stroke-opacity";
  String ATTRIBUTE_OUTLINE_COLOR = "outlineColor";
  String ATTRIBUTE_ARRAY = "array";
  String ATTRIBUTE_ARROW = "arrow";

  /**
   * Read by SvgFontPersister.parseFont; a missing size or family falls back to the caller's
   * defaults.
   */
  String ATTRIBUTE_FONT_FAMILY = "font-family";
  String ATTRIBUTE_FONT_SIZE = "font-size";
  String ATTRIBUTE_FONT_STYLE = "font-style";
  String ATTRIBUTE_FONT_WEIGHT = "font-weight";

  String ATTRIBUTE_OBJECTID = "objectID";

  String ATTRIBUTE_OUTLINE = "outline";
  String ATTRIBUTE_RX = "rx";
  String ATTRIBUTE_RY = "ry";
  String ATTRIBUTE_X1 = "x1";
  String ATTRIBUTE_X2 = "x2";
  /**
   * Includes the xlink prefix, so Attributes.getValue with this string finds the attribute by its
   * qualified name.
   */
  String ATTRIBUTE_XLINK_HREF = "xlink:href";
  String ATTRIBUTE_Y1 = "y1";
  String ATTRIBUTE_Y2 = "y2";

  // Values:
  String VALUE_BOLD = "bold";
  /**
   * SvgFontPersister compares VALUE_BOLD with font-weight and this value with font-style, exactly
   * and case-sensitively.
   */
  String VALUE_ITALIC = "italic";
  String VALUE_NONE = "none";
  String VALUE_NORMAL = "normal";
  String VALUE_TRUE = "true";
  String VALUE_ARROW = "arrow";
}
