/*
 * Names the XML elements and attributes read from a WMS capabilities document, and lists the
 * parser classes and constant provider classes the package offers. The two class arrays each hold
 * two classes in the same order. The string constants are the element and attribute names the
 * parsers look for.
 */
package de.gallanix.gis.services.wms.capabilities;

public interface WmsCapabilitiesConstants {

  /**
   * Holds class objects rather than instances, so any code that uses these parsers has to create
   * them itself.
   */
  public static final Class[] WMS_PARSER_CLASSES = new Class[] {
      WmsV100Parser.class,
      WmsV110Parser.class };

  public static final Class[] WMS_CONSTANT_PROVIDER_CLASSES = new Class[] {
      WmsV100ConstantsProvider.class,
      WmsV110ConstantsProvider.class };
  
  /**
   * Every constant from here on holds an exact element or attribute name taken from the
   * capabilities XML.
   */
  public static final String WMS_CAPABILITIES_ROOT_ELEMENT = "WMT_MS_Capabilities";
  
  public static final String WMS_VERSION = "version";
  
  public static final String WMS_NAME = "Name";

  public static final String WMS_TITLE = "Title";

  public static final String WMS_ABSTRACT = "Abstract";

  public static final String WMS_SERVICE = "Service";

  public static final String WMS_CAPABILITIES = "Capability";

  public static final String WMS_LAYER = "Layer";

  public static final String WMS_QUERYABLE = "queryable";
  
  public static final String WMS_BOUNDING_BOX = "BoundingBox";
  
  public static final String WMS_SCALE_HINT = "ScaleHint";
  
  /**
   * The names from here to the max bound are attributes of the ScaleHint element, not separate
   * elements.
   */
  public static final String WMS_SCALE_HINT_MIN = "min";
  
  public static final String WMS_SCALE_HINT_MAX = "max";
  
  public static final String WMS_SRS = "SRS";
  
  /**
   * These request names are element names inside the Request section of the document, next to the
   * format and DCPType entries below.
   */
  public static final String WMS_REQUEST = "Request";
  
  public static final String WMS_REQUEST_MAP = "Map";
  
  public static final String WMS_REQUEST_CAPABILITIES = "Capabilities";

  public static final String WMS_REQUEST_FEATURE_INFO = "FeatureInfo";
  
  public static final String WMS_REQUEST_FORMAT = "Format";
  
  public static final String WMS_DCPType = "DCPType";   
  
  public static final String WMS_ONLINE_RESOURCE = "onlineResource";   
  
  public static final String WMS_HREF = "href";   
  
  public static final String WMS_HTTP = "HTTP";   
  
  public static final String WMS_GET = "Get";   
  
  public static final String WMS_POST = "Post";     
}
