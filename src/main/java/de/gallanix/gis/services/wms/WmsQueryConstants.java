/*
 * Names of the WMS query string parameters and the defaults used when building map requests.
 */
package de.gallanix.gis.services.wms;

import java.awt.Color;

public interface WmsQueryConstants {

  /**
   * Interface fields are implicitly public, static and final, so these have the same visibility as
   * the ones declared public below.
   */
  static final String BBOX = "BBOX";
  static final String BGCOLOR = "BGCOLOR";
  static final String ELEVATION = "ELEVATION";
  static final String EXCEPTIONS = "EXCEPTIONS";
  static final String FORMAT = "FORMAT";
  static final String HEIGHT = "HEIGHT";
  static final String INFO_FORMAT = "INFO_FORMAT";
  static final String LAYERS = "LAYERS";
  static final String REQUEST = "REQUEST";
  static final String SRS = "SRS";
  static final String STYLES = "STYLES";
  static final String TIME = "TIME";
  static final String TRANSPARENT = "TRANSPARENT";
  static final String VERSION = "VERSION";
  static final String WIDTH = "WIDTH";
  static final String X = "X";
  static final String Y = "Y";
  static final String SLD_BODY = "SLD_BODY";

  /**
   * Values sent for TRANSPARENT.
   */
  public static final String TRANSPARENT_TRUE = "TRUE";
  public static final String TRANSPARENT_FALSE = "FALSE";

  public static final String DEFAULT_VERSION = "1.1.0";

  public static final Color DEFAULT_BG_COLOR = Color.white;

  public static final String DEFAULT_REQUEST = "GetMap";

  /**
   * Default applied by the parameter object's constructor, so requests ask for a transparent image
   * unless this is changed.
   */
  static final boolean DEFAULT_TRANSPARENCY = true;

}
