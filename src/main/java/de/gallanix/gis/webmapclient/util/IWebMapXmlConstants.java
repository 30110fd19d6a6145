/*
 * Attribute names for the corners of a bounding box in web map XML.
 */
package de.gallanix.gis.webmapclient.util;

public interface IWebMapXmlConstants {
  static final String ATTRIB_X_MIN = "minx";
  static final String ATTRIB_Y_MIN = "miny";
  static final String ATTRIB_X_MAX = "maxx";
  static final String ATTRIB_Y_MAX = "maxy";
}
