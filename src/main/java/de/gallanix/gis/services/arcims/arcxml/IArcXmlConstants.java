/*
 * Names and fixed strings for building and reading ArcXML. The TAG_ and ATTRIB_ constants are
 * element and attribute names. The PATH_ constants are XPath expressions into a server response.
 * The VALUE_ constants are attribute values, and the PARAM_ constants are parameter names and
 * values. Classes can implement this interface to use the names without a qualifier, as
 * ArcXmlUtilities does.
 */
package de.gallanix.gis.services.arcims.arcxml;

public interface IArcXmlConstants {

  /**
   * All PATH_ expressions except PATH_ERROR start from this root element name, so changing it
   * moves every one of those paths.
   */
  public static final String TAG_ARCXML = "ARCXML";
  public static final String TAG_REQUEST = "REQUEST";
  public static final String TAG_GET_IMAGE = "GET_IMAGE";
  public static final String TAG_IMAGESIZE = "IMAGESIZE";
  public static final String TAG_ENVELOPE = "ENVELOPE";
  public static final String TAG_OUTPUT = "OUTPUT";
  public static final String TAG_PROPERTIES = "PROPERTIES";
  public static final String TAG_LAYERDEF = "LAYERDEF";
  public static final String TAG_MAPUNITS = "MAPUNITS";
  public static final String TAG_FCLASS = "FCLASS";
  public static final String TAG_LAYERLIST = "LAYERLIST";
  public static final String TAG_LAYER = "LAYER";
  public static final String TAG_FIELDS = "FIELDS";
  public static final String TAG_FIELD = "FIELD";
  public static final String TAG_SCREEN = "SCREEN";
  public static final String TAG_BACKGROUND = "BACKGROUND";
  public static final String TAG_FEATURE = "FEATURE";
  public static final String TAG_GETCLIENTSERVICES = "GETCLIENTSERVICES";
  public static final String TAG_GET_SERVICE_INFO = "GET_SERVICE_INFO";
  public static final String TAG_IMAGELIMIT = "IMAGELIMIT";
  public static final String TAG_SPATIALQUERY = "SPATIALQUERY";
  public static final String TAG_SPATIALFILTER = "SPATIALFILTER";
  public static final String TAG_GET_FEATURES = "GET_FEATURES";
  public static final String TAG_LEGEND = "LEGEND";
  public static final String ATTRIB_URL = "url";
  public static final String ATTRIB_VALUE = "value";
  public static final String ATTRIB_VERSION = "version";
  public static final String ATTRIB_BACKGROUND_COLOR = "backgroundcolor";
  public static final String ATTRIB_TRANSCOLOR = "transcolor";
  public static final String ATTRIB_WIDTH = "width";
  public static final String ATTRIB_HEIGHT = "height";
  public static final String ATTRIB_DPI = "dpi";
  public static final String ATTRIB_ENVELOPE = "envelope";
  public static final String ATTRIB_UNITS = "units";
  public static final String ATTRIB_NAME = "name";
  /**
   * ArcXmlUtilities reads this attribute from two elements: from a layer element to test for
   * "featureclass", and from the FCLASS element to get the geometry kind.
   */
  public static final String ATTRIB_TYPE = "type";
  public static final String ATTRIB_AUTOEXTEND = "autoextend";
  public static final String ATTRIB_ID = "id";
  public static final String ATTRIB_VISIBLE = "visible";
  public static final String ATTRIB_RENDERER = "renderer";
  public static final String ATTRIB_COLOR = "color";
  public static final String ATTRIB_VALUEFONTSIZE = "valuefontsize";
  public static final String ATTRIB_LAYERFONTSIZE = "layerfontsize";
  public static final String ATTRIB_OUTPUTMODE = "outputmode";
  public static final String ATTRIB_FEATURELIMIT = "featurelimit";
  public static final String ATTRIB_PIXELCOUNT = "pixelcount";
  public static final String ATTRIB_RELATION = "relation";
  public static final String ATTRIB_FIELDS = "fields";
  public static final String ATTRIB_SCALESYMBOLS = "scalesymbols";
  public static final String ATTRIB_GEOMETRY = "geometry";
  public static final String ATTRIB_MINSCALE = "minscale";
  public static final String ATTRIB_MAXSCALE = "maxscale";
  public static final String ATTRIB_EXTENSIONS = "extensions";
  /**
   * This resolves to "//ARCXML/RESPONSE/FEATURES/FEATURE". The leading "//" matches the ARCXML
   * element at any depth. The path selects every FEATURE node, so taking only the first match is
   * up to the caller.
   */
  public static final String PATH_RESPONSE_FIRST_FEATURE = "//" + TAG_ARCXML + "/" + "RESPONSE" + "/" + "FEATURES" + "/"
      + "FEATURE";
  /**
   * Reading each LAYERINFO element under SERVICEINFO gives the element that
   * ArcXmlUtilities.getThemeType expects.
   */
  public static final String PATH_LAYER_INFO = "//" + TAG_ARCXML + "/" + "RESPONSE" + "/" + "SERVICEINFO" + "/" + "LAYERINFO";
  public static final String PATH_MAP_IMAGE = "//" + TAG_ARCXML + "/" + "RESPONSE" + "/" + "IMAGE";
  public static final String PATH_RESPONSE_FEATURES = "//" + TAG_ARCXML + "/" + "RESPONSE" + "/" + "FEATURES";
  /**
   * Unlike the other paths, this one is not anchored under ARCXML or RESPONSE, so it finds an
   * ERROR element anywhere in the document.
   */
  public static final String PATH_ERROR = "//ERROR";
  public static final String PATH_SERVICE = "//" + TAG_ARCXML + "/" + "RESPONSE" + "/" + "SERVICES" + "/" + "SERVICE";
  /**
   * This path is PATH_SERVICE_PROPERTIES with "/ENVELOPE" added. The two must change together to
   * stay consistent.
   */
  public static final String PATH_SERVICE_ENVELOPE = "//" + TAG_ARCXML + "/" + "RESPONSE" + "/" + "SERVICEINFO" + "/"
      + "PROPERTIES" + "/" + "ENVELOPE";
  public static final String PATH_SERVICE_PROPERTIES = "//" + TAG_ARCXML + "/" + "RESPONSE" + "/" + "SERVICEINFO" + "/"
      + "PROPERTIES";
  public static final String PATH_SERVICE_ENVIRONMENT = "//" + TAG_ARCXML + "/" + "RESPONSE" + "/" + "SERVICEINFO" + "/"
      + "ENVIRONMENT";
  /**
   * Built from PATH_MAP_IMAGE, it resolves to "//ARCXML/RESPONSE/IMAGE/LEGEND". A change to
   * PATH_MAP_IMAGE carries over to this path.
   */
  public static final String PATH_LEGEND_IMAGE_OUTPUT = PATH_MAP_IMAGE + "/" + TAG_LEGEND;

  /**
   * These lowercase forms are for ArcXML attributes. The capitalised "True" and "False" below are
   * the PARAM_VALUE_ forms, and the two sets are not interchangeable.
   */
  public static final String VALUE_TRUE = "true";
  public static final String VALUE_FALSE = "false";
  public static final String VALUE_1_1 = "1.1";
  public static final String VALUE_NEWXML = "newxml";
  /**
   * getThemeType compares against this exactly, so a layer type in any other case is taken as
   * raster.
   */
  public static final String VALUE_FEATURECLASS = "featureclass";
  public static final String VALUE_10 = "10";
  public static final String VALUE_1 = "1";
  public static final String VALUE_200 = "200";
  /**
   * This uses the red,green,blue form produced by ArcXmlUtilities.getColorString.
   */
  public static final String VALUE_COLOR_WHITE = "255,255,255";
  /**
   * These three are the only FCLASS types that getGeometryType accepts. Any other value makes it
   * throw.
   */
  public static final String VALUE_POINT = "point";
  public static final String VALUE_POLYGON = "polygon";
  public static final String VALUE_LINE = "line";
  public static final String VALUE_META_DATA_SERVER = "MetadataServer";
  public static final String VALUE_FEATURE_SERVER = "FeatureServer";
  public static final String VALUE_ROUTE_SERVER = "RouteServer";
  public static final String VALUE_AREA_INTERSECTION = "area_intersection";

  /**
   * These are parameter names, and the PARAM_VALUE_ strings are their values. They are kept apart
   * from the ArcXML TAG_ and ATTRIB_ names above.
   */
  public static final String PARAM_CUSTOMSERVICE = "CustomService";
  public static final String PARAM_CLIENTVERSION = "ClientVersion";
  public static final String PARAM_ENCODE = "Encode";
  public static final String PARAM_FORM = "Form";
  public static final String PARAM_SERVICENAME = "ServiceName";
  public static final String PARAM_VALUE_CATALOG = "catalog";
  public static final String PARAM_VALUE_FALSE = "False";
  public static final String PARAM_VALUE_TRUE = "True";
  public static final String PARAM_VALUE_4_0 = "4.0";
  public static final String PARAM_VALUE_QUERY = "Query";
}
