/*
 * Shared element names (TAG_), attribute names (ATTRIB_) and fixed text values (VALUE_) for the
 * layer part of persisted map XML. Readers and writers both refer to these fields, so a changed
 * value takes effect on both sides at once but no longer matches files already saved with the old
 * string.
 */
package gis.services.persistence.layer.xml;

public interface ILayerXmlConstants {

  public static final String ATTRIB_ACTIVE_LAYER = "activeLayer"; //$NON-NLS-1$

  public static final String ATTRIB_COLOR_INDEX = "colorIndex"; //$NON-NLS-1$

  public static final String ATTRIB_DISTANCE = "distance"; //$NON-NLS-1$

  public static final String ATTRIB_ENABLED = "enabled"; //$NON-NLS-1$

  public static final String ATTRIB_GLOBAL_TRANSPARENCY = "globalTransparency"; //$NON-NLS-1$

  public static final String ATTRIB_LEGEND_PRINT_ENABLED = "legendPrintEnabled"; //$NON-NLS-1$

  /**
   * The constant name is singular while the stored attribute is "supportingPoints"; only the
   * string matters to the file format.
   */
  public static final String ATTRIB_SUPPORTING_POINT = "supportingPoints"; //$NON-NLS-1$

  public static final String ATTRIB_VISIBLE = "visible"; //$NON-NLS-1$

  public static final String TAG_BASE_SCALE = "baseScale"; //$NON-NLS-1$

  public static final String TAG_CADENZA_OBJECT_TYPE = "cadenzaObjectType"; //$NON-NLS-1$

  public static final String TAG_COLOR_MODIFICATION = "colorModification"; //$NON-NLS-1$

  public static final String TAG_COLOR_MODIFICATION_TABLE = "colorModificationTable"; //$NON-NLS-1$

  public static final String TAG_DATA_PROVIDER = "dataProvider"; //$NON-NLS-1$

  /**
   * Likewise, the stored element is "dataProviderDataElement", which is longer than the constant
   * name suggests.
   */
  public static final String TAG_DATA_PROVIDER_DATA = "dataProviderDataElement"; //$NON-NLS-1$

  public static final String TAG_DATA_PROVIDER_TYPE = "dataProviderType";

  /**
   * "dataSource" differs in case from "datasource" in IQueryXmlConstants.TAG_DATASOURCE; they are
   * different XML names and cannot stand in for each other.
   */
  public static final String TAG_DATA_SOURCE = "dataSource"; //$NON-NLS-1$

  public static final String TAG_FILE_QUERY = "fileQuery"; //$NON-NLS-1$

  public static final String TAG_FILE_TYPE = "fileType"; //$NON-NLS-1$

  public static final String TAG_GEOMETRY_TYPE = "geometryType"; //$NON-NLS-1$

  public static final String TAG_GRID_AGGREGATION_LAYER = "gridAggregationLayer"; //$NON-NLS-1$

  public static final String TAG_ISO_SURFACE_LAYER = "isoSurfaceLayer"; //$NON-NLS-1$

  public static final String TAG_JOIN_ATTRIBUTE = "joinAttribute"; //$NON-NLS-1$

  public static final String TAG_JOINED_ELEMENT = "joinedElement"; //$NON-NLS-1$

  public static final String TAG_KEY_TABLE_MODEL_QUERY = "keyTableModelQuery"; //$NON-NLS-1$

  public static final String TAG_LAYER = "layer"; //$NON-NLS-1$

  public static final String TAG_LAYER_ID = "layerId"; //$NON-NLS-1$

  public static final String TAG_LAYER_NAME = "layerName"; //$NON-NLS-1$

  public static final String TAG_MAX_SCALE = "maxScale"; //$NON-NLS-1$
  /**
   * "Measurement" and, further down, "URL" start with capitals; because XML names are
   * case-sensitive, "measurement" or "url" would not match.
   */
  public static final String TAG_MEASUREMENT = "Measurement"; //$NON-NLS-1$

  public static final String TAG_MIN_SCALE = "minScale"; //$NON-NLS-1$

  public static final String TAG_QUERY_CONDITION_LIST = "queryConditionList"; //$NON-NLS-1$

  public static final String TAG_QUERY_TYPE = "queryType"; //$NON-NLS-1$

  public static final String TAG_LAYER_OPTIONS = "layerOptions"; //$NON-NLS-1$

  public static final String TAG_RASTER_OPTIONS = "rasterOptions"; //$NON-NLS-1$

  public static final String TAG_SCALE = "scale"; //$NON-NLS-1$

  public static final String TAG_TRANSPARENCY = "transparency"; //$NON-NLS-1$

  public static final String TAG_TRANSPARENCY_COLOR = "transparencyColor"; //$NON-NLS-1$

  public static final String TAG_TRANSPARENCY_COLOR_INDEX = "transparencyColorIndex"; //$NON-NLS-1$

  public static final String TAG_URL = "URL"; //$NON-NLS-1$

  /**
   * Stored as the lowercase word "infinity"; Double.parseDouble accepts only "Infinity" and throws
   * NumberFormatException on this text, so it has to be matched as a string.
   */
  public static final String VALUE_INFINITY = "infinity"; //$NON-NLS-1$

  public static final String VALUE_NO_NAME = "noname"; //$NON-NLS-1$

  /**
   * The literal text "null", which is distinct from a Java null reference; comparison against it
   * is case-sensitive.
   */
  public static final String VALUE_NULL = "null"; //$NON-NLS-1$

  public static final String VALUE_RASTER_CATALOG_QUERY = "rasterCatalogQuery"; //$NON-NLS-1$

  public static final String VALUE_RASTER_FILE_QUERY = "rasterFileQuery"; //$NON-NLS-1$

  public static final String VALUE_SHAPE_FILE_QUERY = "shapeFileQuery"; //$NON-NLS-1$

}
