/*
 * Shared constants for building and reading XML in the OGC filter encoding with dom4j, plus a date
 * pattern and attribute names.
 */
package de.gallanix.gis.webmapclient;

import java.text.SimpleDateFormat;

import org.dom4j.Namespace;
import org.dom4j.QName;

public interface IOgcConstants {

  /**
   * Formats local date-times to the second with a literal T separator and no time zone.
   */
  public static final SimpleDateFormat PERSISTER_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"); //$NON-NLS-1$

  /**
   * Every QName below is bound to this namespace under the prefix "ogc".
   */
  public static final Namespace OGC_NAMESPACE = new Namespace("ogc", "http://www.opengis.net/ogc"); //$NON-NLS-1$ //$NON-NLS-2$

  public static final QName TAG_AND = new QName("And", OGC_NAMESPACE); //$NON-NLS-1$

  public static final QName TAG_BBOX = new QName("BBOX", OGC_NAMESPACE); //$NON-NLS-1$

  public static final QName TAG_FEATURE_ID = new QName("FeatureId", OGC_NAMESPACE); //$NON-NLS-1$

  public static final QName TAG_FILTER = new QName("Filter", OGC_NAMESPACE); //$NON-NLS-1$

  public static final QName TAG_LITERAL = new QName("Literal", OGC_NAMESPACE); //$NON-NLS-1$

  public static final QName TAG_NOT = new QName("Not", OGC_NAMESPACE); //$NON-NLS-1$

  public static final QName TAG_OR = new QName("Or", OGC_NAMESPACE); //$NON-NLS-1$

  public static final QName TAG_PROPERTY_IS_EQUAL_TO = new QName("PropertyIsEqualTo", OGC_NAMESPACE); //$NON-NLS-1$
  
  public static final QName TAG_PROPERTYNAME = new QName("PropertyName", OGC_NAMESPACE); //$NON-NLS-1$

  /**
   * A plain local name rather than a QName, so it matches the element without a namespace.
   */
  public static final String TAGNAME_SERVICE_EXCEPTION_REPORT = "ServiceExceptionReport"; //$NON-NLS-1$

  /**
   * Name of the feature id attribute.
   */
  public final static String ATTRIB_FID = "fid"; //$NON-NLS-1$
}
