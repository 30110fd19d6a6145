/*
 * Shared constants for building WFS 1.0.0 requests: name/value pairs for key-value GET query
 * strings, unqualified attribute names, and qualified element names in the wfs namespace for XML
 * POST bodies. The request factories implement this interface so they can use the constants
 * without qualification. OGC-level names come from the extended IOgcConstants.
 */
package de.gallanix.gis.services.wfs.query;

import de.gallanix.gis.webmapclient.IOgcConstants;

import org.apache.commons.httpclient.NameValuePair;
import org.dom4j.Namespace;
import org.dom4j.QName;

public interface IWfsConstants extends IOgcConstants {

  /**
   * Every QName below is bound to this namespace, so those elements serialize with the wfs prefix.
   */
  Namespace WFS_NAMESPACE = new Namespace("wfs", "http://www.opengis.net/wfs");

  String GET_CAPABILITIES_VALUE = "GetCapabilities";
  String REQUEST_PARAMETER_NAME = "REQUEST";

  NameValuePair WFS_SERVICE_PARAMETER = new NameValuePair("SERVICE", "WFS");
  String SORTBY_PARAMETER_NAME = "SORTBY";
  String TYPENAME_PARAMETER_NAME = "TYPENAME";
  String VERSION_PARAMETER_NAME = "VERSION";
  /**
   * Fixes the version sent with GET requests at 1.0.0, the same value the POST factory writes into
   * its version attribute.
   */
  NameValuePair VERSION_PARAMETER = new NameValuePair(VERSION_PARAMETER_NAME, "1.0.0");
  NameValuePair GETFEATURE_REQUEST_PARAMETER = new NameValuePair(REQUEST_PARAMETER_NAME, "GetFeature");

  /**
   * Attribute names are plain strings, so they are added without a namespace.
   */
  String ATTRIB_EXPIRY = "expiry";
  String ATTRIB_MAXFEATURES = "maxFeatures";
  String ATTRIB_OUTPUTFORMAT = "outputFormat";
  String ATTRIB_SERVICE = "service";
  String ATTRIB_SRS_NAME = "srsName";
  String ATTRIB_TYPENAME = "typeName";
  String ATTRIB_VERSION = "version";

  QName TAG_DELETE = new QName("Delete", WFS_NAMESPACE);
  QName TAG_DESCRIBEFEATURETYPE = new QName("DescribeFeatureType", WFS_NAMESPACE);
  QName TAG_GETFEATURE = new QName("GetFeature", WFS_NAMESPACE);
  QName TAG_INSERT = new QName("Insert", WFS_NAMESPACE);
  QName TAG_LOCK = new QName("Lock", WFS_NAMESPACE);
  QName TAG_LOCK_FEATURE = new QName("LockFeature", WFS_NAMESPACE);
  QName TAG_LOCK_ID = new QName("LockId", WFS_NAMESPACE);
  QName TAG_NAME = new QName("Name", WFS_NAMESPACE);
  QName TAG_PROPERTY = new QName("Property", WFS_NAMESPACE);
  QName TAG_QUERY = new QName("Query", WFS_NAMESPACE);
  QName TAG_TRANSACTION = new QName("Transaction", WFS_NAMESPACE);
  QName TAG_TYPE_NAME = new QName("TypeName", WFS_NAMESPACE);
  QName TAG_UPDATE = new QName("Update", WFS_NAMESPACE);
  QName TAG_VALUE = new QName("Value", WFS_NAMESPACE);

}
