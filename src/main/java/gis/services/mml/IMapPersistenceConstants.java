/*
 * Element, attribute and value names for map persistence XML. Through interface inheritance they
 * are combined with the layer, table and basic GIS constants, so an implementer sees all of them
 * unqualified.
 */
package gis.services.mml;

import gis.services.persistence.layer.xml.ILayerXmlConstants;
import gis.services.persistence.table.IGisTableXmlConstants;

public interface IMapPersistenceConstants extends ILayerXmlConstants, IGisTableXmlConstants, IBasicGisXmlConstants {
  
  /**
   * Although these four are written without final, interface fields are implicitly public static
   * final, so they are constants like the rest.
   */
  public static String ATTRIB_INDEX = "index";
  public static String ATTRIB_TYPE = "type";
  public static String ATTRIB_LAYER_ID = "layerId";
  public static String ATTRIB_SCALE_VISIBLE = "scaleVisible";
	
  public static final String TAG_BOUNDING_BOX = "boundingBox";
  public static final String TAG_JOIN_DATA = "joinData";
  public static final String TAG_LAYER_GROUP = "layerGroup";
  public static final String TAG_LOWER_RIGHT_X = "lowerRightX";
  public static final String TAG_LOWER_RIGHT_Y = "lowerRightY";
  public static final String TAG_MAP = "map";
  public static final String TAG_MAP_MODEL = "mapModel";
  /**
   * The allowed scale limits and the maximum area of interest are stored under tags of their own.
   */
  public static final String TAG_MAX_ALLOWED_SCALE = "maxAllowedScale";
  public static final String TAG_MAX_AREA_OF_INTEREST = "maxAreaOfInterest";
  public static final String TAG_MIN_ALLOWED_SCALE = "minAllowedScale";
  public static final String TAG_TABLE = "table";
  public static final String TAG_TABLES = "tables";
  public static final String TAG_UPPER_LEFT_X = "upperLeftX";
  public static final String TAG_UPPER_LEFT_Y = "upperLeftY";
  public static final String TAG_VERSION = "version";
  public static final String TAG_WORLD_BOX = "worldBox";
  
  /**
   * Selection layer groups and selection layers use names distinct from layerGroup, so readers
   * must match each name exactly.
   */
  public static final String TAG_SELECTION_LAYER_GROUP = "selectionLayerGroup";
  public static final String TAG_SELECTION_LAYER = "selectionLayer";
 

  public static final String VALUE_COLOR = "color";
  public static final String VALUE_COLOR_INDEX = "colorIndex";
  /**
   * Boolean flags are written as the literal strings true and false.
   */
  public static final String VALUE_FALSE = "false";
  public static final String VALUE_TRUE = "true";

}
