/*
 * Holds a shared default JTS GeometryFactory, the type-name strings of the JTS geometry classes
 * and a name for rasters. All are implicitly static constants, set once when the interface is
 * initialized.
 */
package de.gallanix.gis.core.geometry;

import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

public interface IGeometryConstants {
  GeometryFactory DEFAULT_FACTORY = new GeometryFactory();
  /**
   * Each name is read from an empty geometry built with null contents. The strings therefore
   * follow what getGeometryType reports in the JTS library on the classpath instead of being
   * written out by hand.
   */
  String JTS_GEOMETRY_COLLECTION_TYPE_NAME = new GeometryCollection(null, DEFAULT_FACTORY).getGeometryType();
  String JTS_MULTI_LINE_STRING_TYPE_NAME = new MultiLineString(null, DEFAULT_FACTORY).getGeometryType();
  String JTS_LINE_STRING_TYPE_NAME = new LineString(null, DEFAULT_FACTORY).getGeometryType();
  String JTS_MULTI_POLYGON_TYPE_NAME = new MultiPolygon(null, DEFAULT_FACTORY).getGeometryType();
  String JTS_POLYGON_TYPE_NAME = new Polygon(null, null, DEFAULT_FACTORY).getGeometryType();
  String JTS_POINT_TYPE_NAME = new Point(null, DEFAULT_FACTORY).getGeometryType();
  String JTS_MULTI_POINT_TYPE_NAME = new MultiPoint(null, DEFAULT_FACTORY).getGeometryType();
  String JTS_LINEAR_RING_TYPE_NAME = new LinearRing(null, DEFAULT_FACTORY).getGeometryType();

  /**
   * Plain literal, since rasters have no JTS class to ask.
   */
  String RASTER_TYPE_NAME = "Raster";
}
