/*
 * Translates JTS geometries into the arc entities the shapefile writer takes, for one shape type
 * fixed at construction. convertToArcGeometry branches on the shape type's base type, and the
 * private helpers then dispatch on the geometry's runtime class and build points, multipoints,
 * polyline arcs or polygons from coordinate sequences. The helpers also check the exact shape
 * type, so line strings convert only under POLY_LINE and polygons only under POLYGON. Any other
 * pairing, or an unhandled geometry class, throws an ArcShapeException instead of returning an
 * entity.
 */
package de.gallanix.gis.shapefile.conversion;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.gisterm.shapefile.ShapeType;

import gis.shared.shapefile.APoint;
import gis.shared.shapefile.ArcArc;
import gis.shared.shapefile.ArcMultipoint;
import gis.shared.shapefile.ArcPart;
import gis.shared.shapefile.ArcPoint;
import gis.shared.shapefile.ArcPolygon;
import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.IArcEntity;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class JtsToShapeGeometryConverter {

  private final ShapeType shapeType;

  public JtsToShapeGeometryConverter(ShapeType shapeType) {
    Ensure.ensureArgumentNotNull(shapeType);
    this.shapeType = shapeType;
  }

  // Converts the geometry to the arc entity matching the base type of the shape type
  // (line/polygon or point).
  public IArcEntity convertToArcGeometry(Geometry geometry) throws ArcShapeException {
    // Line and polygon base types share one path, and the concrete shape type is checked later.
    // For example, a LineString under a POLYGON shape type passes here but fails in
    // createArcLineString.
    if (shapeType.getBaseType() == BaseGeometryType.LINE
        || shapeType.getBaseType() == BaseGeometryType.POLYGON) {
      return createArcPolygonOrLine(geometry);
    }
    if (shapeType.getBaseType() == BaseGeometryType.POINT) {
      if (geometry instanceof Point) {
        Point point = (Point) geometry;
        // Only the X and Y of the JTS point are handed to the new point.
        return new ArcPoint(point.getX(), point.getY());
      }
      if (geometry instanceof MultiPoint) {
        return createArcMultiPoint((MultiPoint) geometry);
      }
      throw new ArcShapeException("Unsupported Geometry for Point: " + geometry); //$NON-NLS-1$
    }
    // Reached for any base type other than line, polygon or point.
    throw new ArcShapeException("Unsupported ShapeType " + shapeType); //$NON-NLS-1$
  }

  private IArcEntity createArcMultiPoint(MultiPoint multiPoint) {
    List<APoint> aPoints = new ArrayList<APoint>();
    // Elements of a JTS MultiPoint are Points, so the cast holds. Their order is kept, and an
    // empty multipoint gives an empty list.
    for (int i = 0; i < multiPoint.getNumGeometries(); i++) {
      Point point = (Point) multiPoint.getGeometryN(i);
      aPoints.add(new APoint(point.getX(), point.getY()));
    }
    return new ArcMultipoint(aPoints);
  }

  private IArcEntity createArcPolygonOrLine(Geometry geometry) throws ArcShapeException {
    // Collections are tested first because MultiPolygon and MultiLineString are
    // GeometryCollections too. Other collection kinds, such as a MultiPoint, fall to the exception
    // in createArcCollection.
    if (geometry instanceof GeometryCollection) {
      return createArcCollection((GeometryCollection) geometry);
    }
    if (geometry instanceof Polygon) {
      return createArcPolygon((Polygon) geometry);
    }
    // In JTS a LinearRing is a LineString, so a lone ring is accepted here as a polyline.
    if (geometry instanceof LineString) {
      return createArcLineString((LineString) geometry);
    }
    throw new ArcShapeException("Unsupported Geometry: " + geometry.getClass().getName()); //$NON-NLS-1$
  }

  private IArcEntity createArcCollection(GeometryCollection geometryCollection)
      throws ArcShapeException {
    if (geometryCollection instanceof MultiPolygon) {
      return createArcMultiPolygon(geometryCollection);
    }
    if (geometryCollection instanceof MultiLineString) {
      return createArcMultiLineString(geometryCollection);
    }
    throw new ArcShapeException("Unsupported Geometry: " + geometryCollection.getClass().getName() //$NON-NLS-1$
                                + " for shape type "
                                + shapeType);
  }

  private IArcEntity createArcLineString(LineString ls) throws ArcShapeException {
    if (shapeType == ShapeType.POLY_LINE) {
      ArcArc arcArc = new ArcArc();
      // A single line string becomes an arc with exactly one part.
      arcArc.addPolylinePart(new ArcPart(ls.getCoordinateSequence()));
      return arcArc;
    }
    throw new ArcShapeException("Unsupported shape output type for LineString geometry: " //$NON-NLS-1$
                                + shapeType);
  }

  private IArcEntity createArcMultiLineString(GeometryCollection mls) throws ArcShapeException {
    if (shapeType == ShapeType.POLY_LINE) {
      ArcArc arcArc = new ArcArc();
      // Each line string becomes one part of the same arc, in collection order; for example, a
      // MultiLineString of three lines gives an ArcArc with three parts.
      for (int i = 0; i < mls.getNumGeometries(); i++) {
        LineString ls = (LineString) mls.getGeometryN(i);
        arcArc.addPolylinePart(new ArcPart(ls.getCoordinateSequence()));
      }
      return arcArc;
    }
    throw new ArcShapeException("Unsupported shape output type for LineString geometry: " //$NON-NLS-1$
                                + shapeType);
  }

  private IArcEntity createArcMultiPolygon(GeometryCollection mPolygon) throws ArcShapeException {
    if (shapeType == ShapeType.POLYGON) {
      ArcPolygon arcPolygon = new ArcPolygon();
      // All member polygons are flattened into one ArcPolygon. Each exterior ring is added as an
      // outer part, followed directly by that polygon's holes; for two polygons where only the
      // first has one hole, the calls are outer, hole, outer.
      for (int geometryIndex = 0; geometryIndex < mPolygon.getNumGeometries(); geometryIndex++) {
        Polygon polygon = (Polygon) mPolygon.getGeometryN(geometryIndex);
        LineString exteriorRing = polygon.getExteriorRing();
        ArcPart exteriorPart = new ArcPart(exteriorRing.getCoordinateSequence());
        arcPolygon.addOuterPart(exteriorPart);
        for (int interiorIndex = 0; interiorIndex < polygon.getNumInteriorRing(); interiorIndex++) {
          LineString hole = polygon.getInteriorRingN(interiorIndex);
          arcPolygon.addHolePart(new ArcPart(hole.getCoordinateSequence()));
        }
      }
      return arcPolygon;
    }
    throw new ArcShapeException("Unsupported shape output type for LineString geometry: " //$NON-NLS-1$
                                + shapeType);
  }

  private IArcEntity createArcPolygon(Polygon polygon) throws ArcShapeException {
    if (shapeType == ShapeType.POLYGON) {
      ArcPart exteriorPart = new ArcPart(polygon.getExteriorRing().getCoordinateSequence());
      // The array length equals the interior ring count, so a polygon without holes passes an
      // empty array, not null.
      ArcPart[] holeParts = new ArcPart[polygon.getNumInteriorRing()];
      for (int i = 0; i < polygon.getNumInteriorRing(); i++) {
        LineString hole = polygon.getInteriorRingN(i);
        holeParts[i] = new ArcPart(hole.getCoordinateSequence());
      }
      return new ArcPolygon(exteriorPart, holeParts);
    }
    throw new ArcShapeException("Unsupported shape output type for Polygon geometry: " //$NON-NLS-1$
                                + shapeType);
  }

}
