/*
 * Namespace and qualified element names for XML in the OGC filter namespace, written with the
 * prefix ogc, plus the name of the feature id attribute.
 */
package de.gallanix.gis.services.wfs.query;

import org.dom4j.Namespace;
import org.dom4j.QName;

public interface IOgcConstants {

  public static final Namespace OGC_NAMESPACE = new Namespace("ogc",
      "http://www.opengis.net/ogc");

  public static final QName TAG_FILTER = new QName("Filter", OGC_NAMESPACE);
  public static final QName TAG_FEATURE_ID = new QName("FeatureId", OGC_NAMESPACE);
  public static final QName TAG_BBOX = new QName("BBOX", OGC_NAMESPACE);
  public static final QName TAG_AND = new QName("And", OGC_NAMESPACE);
  public static final QName TAG_NOT = new QName("Not", OGC_NAMESPACE);
  public static final QName TAG_LITERAL = new QName("Literal", OGC_NAMESPACE);
  public static final QName TAG_OR = new QName("Or", OGC_NAMESPACE);
  public static final QName TAG_PROPERTY_IS_EQUAL_TO = new QName("PropertyIsEqualTo", OGC_NAMESPACE);
  public static final QName TAG_PROPERTYNAME = new QName("PropertyName", OGC_NAMESPACE);

  /**
   * Plain attribute name without a namespace, unlike the element names above.
   */
  public static final String ATTRIB_FID = "fid";
}
