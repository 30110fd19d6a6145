/*
 * Callback set for GeometryVisitorAdapter.visitGeometry, which calls one method with the geometry
 * already cast to its concrete JTS class. The methods declare no checked exceptions, so
 * implementations can throw only unchecked ones.
 */
package de.gallanix.gis.core.geometry;

import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

public interface IGeometryVisitor {
  void visitPoint(Point point);

  void visitLineString(LineString lineString);

  void visitPolygon(Polygon polygon);

  /**
   * Gets rings only, so visitLineString never sees a LinearRing, because the adapter tests rings
   * first.
   */
  void visitLinearRing(LinearRing linearRing);

  void visitMultiPolygon(MultiPolygon multiPolygon);

  void visitMultiLineString(MultiLineString multiLineString);

  void visitMultiPoint(MultiPoint multiPoint);

  void visitGeometryCollection(GeometryCollection geometryCollection);
}
