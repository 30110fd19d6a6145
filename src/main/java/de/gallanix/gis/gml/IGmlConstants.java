/*
 * Holds the dom4j qualified names used for writing GML. Every name is bound to the gml prefix and
 * the OpenGIS GML namespace URI. Classes implement this interface so that they can use the names
 * without qualification.
 */
package de.gallanix.gis.gml;

import org.dom4j.Namespace;
import org.dom4j.QName;

public interface IGmlConstants {
  /**
   * Interface fields are implicitly public, static and final, so these modifiers change nothing.
   */
  static final Namespace GML_NAMESPACE = new Namespace("gml", "http://www.opengis.net/gml");

  static final QName TAG_GMLBOX = new QName("Box", GML_NAMESPACE);
  /**
   * Both TAG_GMLCOORD and TAG_COORDINATES name coordinates in the same namespace, so they describe
   * the same element.
   */
  static final QName TAG_GMLCOORD = new QName("coordinates", GML_NAMESPACE);

  static final QName TAG_MULTI_LINE_STRING = new QName("MultiLineString", GML_NAMESPACE);
  static final QName TAG_MULTI_POINT = new QName("MultiPoint", GML_NAMESPACE);
  static final QName TAG_MULTI_POLYGON = new QName("MultiPolygon", GML_NAMESPACE);
  static final QName TAG_POLYGON = new QName("Polygon", GML_NAMESPACE);
  static final QName TAG_LINEAR_RING = new QName("LinearRing", GML_NAMESPACE);

  static final QName TAG_LINE_STRING_MEMBER = new QName("lineStringMember", GML_NAMESPACE);
  static final QName TAG_POINT_MEMBER = new QName("pointMember", GML_NAMESPACE);
  static final QName TAG_POLYGON_MEMBER = new QName("polygonMember", GML_NAMESPACE);

  static final QName TAG_LINE_STRING = new QName("LineString", GML_NAMESPACE);
  static final QName TAG_POINT = new QName("Point", GML_NAMESPACE);
  static final QName TAG_COORDINATES = new QName("coordinates", GML_NAMESPACE);
  static final QName TAG_OUTER_BOUNDARY_IS = new QName("outerBoundaryIs", GML_NAMESPACE);
  static final QName TAG_INNER_BOUNDARY_IS = new QName("innerBoundaryIs", GML_NAMESPACE);

  /**
   * The featureMember name wraps each feature in a GML feature collection.
   */
  static final QName TAG_FEATURE_MEMBER = new QName("featureMember", GML_NAMESPACE);

}
