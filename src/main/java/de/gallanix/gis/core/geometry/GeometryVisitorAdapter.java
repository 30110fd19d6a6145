/*
 * Dispatches a JTS Geometry to the IGeometryVisitor method for its concrete class, casting it
 * first, so callers need no instanceof chains of their own. Any class outside the eight handled
 * kinds raises UnsupportedOperationException naming that class.
 */
package de.gallanix.gis.core.geometry;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

public class GeometryVisitorAdapter {

  public static void visitGeometry(
                      final Geometry geometry,
                      final IGeometryVisitor visitor) {
    // The order of the tests matters because JTS subclasses share parents. LinearRing extends
    // LineString, and the three multi types extend GeometryCollection, so each subtype is tested
    // before its parent or it would reach the parent's method. A null geometry fails every test
    // and then throws NullPointerException while the message is built.
    if (geometry instanceof Point) {
      visitor.visitPoint((Point) geometry);
    } else if (geometry instanceof LinearRing) {
      visitor.visitLinearRing((LinearRing) geometry);
    } else if (geometry instanceof LineString) {
      visitor.visitLineString((LineString) geometry);
    } else if (geometry instanceof Polygon) {
      visitor.visitPolygon((Polygon) geometry);
    } else if (geometry instanceof MultiPolygon) {
      visitor.visitMultiPolygon((MultiPolygon) geometry);
    } else if (geometry instanceof MultiLineString) {
      visitor.visitMultiLineString((MultiLineString) geometry);
    } else if (geometry instanceof MultiPoint) {
      visitor.visitMultiPoint((MultiPoint) geometry);
    } else if (geometry instanceof GeometryCollection) {
      visitor.visitGeometryCollection((GeometryCollection) geometry);
    } else {
      final String message = "Geometry Type not supported: " + geometry.getClass().getName();
      throw new UnsupportedOperationException(message);
    }
  }

}
