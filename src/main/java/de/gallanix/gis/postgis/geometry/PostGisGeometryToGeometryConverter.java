/*
 * Converts PostGIS geometries into JTS geometries built by a caller-supplied GeometryFactory,
 * optionally insisting on one expected SimpleGeometryType. The public entry point unwraps the
 * PGgeometry, looks up a PostGisGeometryType from the geometry's type id and lets it call one
 * method of an anonymous visitor. That method checks the expected type, casts the geometry and
 * stores the JTS result in the visitor's field, which is read back once accept returns. The public
 * create helpers are also callable directly: each rebuilds coordinates point by point and drops
 * any measure (M) value. Measured variants, generic collections and unknown types are not
 * converted and throw instead.
 */
package de.gallanix.gis.postgis.geometry;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.impl.CoordinateArraySequenceFactory;

import de.gallanix.gis.core.geometry.SimpleGeometryType;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.Ensure;

import org.postgis.LineString;
import org.postgis.LinearRing;
import org.postgis.MultiLineString;
import org.postgis.MultiPoint;
import org.postgis.MultiPolygon;
import org.postgis.PGgeometry;
import org.postgis.Point;
import org.postgis.Polygon;

public class PostGisGeometryToGeometryConverter {

  /**
   * The factory is checked before the null test, so it must be non-null even when the result would
   * be null.
   */
  public static Geometry convert(PGgeometry geometry, SimpleGeometryType type, GeometryFactory geometryFactory)
      throws PostGisGeometryConverterException {
    Ensure.ensureArgumentNotNull(geometryFactory);
    if (geometry == null) {
      return null;
    }
    // Passing a null or UNKNOWN type accepts whatever kind the geometry has. Any other type must
    // match its kind, or a PostGisGeometryConverterException is thrown.
    return convert(geometry.getGeometry(), type, geometryFactory);
  }

  private static Geometry convert(org.postgis.Geometry geometryToConvert, final SimpleGeometryType geometryType,
      final GeometryFactory geometryFactory) throws PostGisGeometryConverterException {
    // The visitor is stateful: accept triggers exactly one visit method, which either sets result
    // or throws, so getResult is only meaningful after accept.
    IPostGisGeometryTypeVisitor<Geometry, PostGisGeometryConverterException> visitor = new IPostGisGeometryTypeVisitor<Geometry, PostGisGeometryConverterException>() {

      private Geometry result;

      @Override
      public Geometry getResult() {
        return result;
      }

      @Override
      public void visitGeometryCollection() {
        // Generic collections and unknown types fail with an unchecked
        // UnsupportedOperationException rather than the converter exception, so callers catching
        // only the checked exception will not see them.
        throw new UnsupportedOperationException();
      }

      @Override
      public void visitGeometryCollectionM() {
        // Every measured (M) variant throws UnreachableCodeReachedException instead of converting.
        throw new UnreachableCodeReachedException();
      }

      @Override
      public void visitLineString() throws PostGisGeometryConverterException {
        if (!isGeomtryTypeValid(geometryType, SimpleGeometryType.LINESTRING)) {
          // name() is called safely here because isGeomtryTypeValid returns false only for a
          // non-null geometryType.
          throw new PostGisGeometryConverterException("Wrong geometry type " + geometryType.name());
        }
        // The cast depends on the type id lookup having routed a LineString to this method. The
        // same pairing holds in every visit method below.
        result = createLineString((LineString) geometryToConvert, geometryFactory);
      }

      @Override
      public void visitLineStringM() {
        throw new UnreachableCodeReachedException();
      }

      @Override
      public void visitMultiLineString() throws PostGisGeometryConverterException {
        if (!isGeomtryTypeValid(geometryType, SimpleGeometryType.MULTILINESTRING)) {
          throw new PostGisGeometryConverterException("Wrong geometry type " + geometryType.name());
        }
        result = createMultiLineString((MultiLineString) geometryToConvert, geometryFactory);
      }

      @Override
      public void visitMultiLineStringM() {
        throw new UnreachableCodeReachedException();
      }

      @Override
      public void visitMultiPoint() throws PostGisGeometryConverterException {
        if (!isGeomtryTypeValid(geometryType, SimpleGeometryType.MULTIPOINT)) {
          throw new PostGisGeometryConverterException("Wrong geometry type " + geometryType.name());
        }
        result = createMultiPoint((MultiPoint) geometryToConvert, geometryFactory);
      }

      @Override
      public void visitMultiPointM() {
        throw new UnreachableCodeReachedException();
      }

      @Override
      public void visitMultiPolygon() throws PostGisGeometryConverterException {
        if (!isGeomtryTypeValid(geometryType, SimpleGeometryType.MULTIPOLYGON)) {
          throw new PostGisGeometryConverterException("Wrong geometry type " + geometryType.name());
        }
        result = createMultiPolygon((MultiPolygon) geometryToConvert, geometryFactory);
      }

      @Override
      public void visitMultiPolygonM() {
        throw new UnreachableCodeReachedException();
      }

      @Override
      public void visitPoint() throws PostGisGeometryConverterException {
        if (!isGeomtryTypeValid(geometryType, SimpleGeometryType.POINT)) {
          throw new PostGisGeometryConverterException("Wrong geometry type " + geometryType.name());
        }
        result = createPoint((Point) geometryToConvert, geometryFactory);
      }

      @Override
      public void visitPointM() {
        throw new UnreachableCodeReachedException();
      }

      @Override
      public void visitPolygon() throws PostGisGeometryConverterException {
        if (!isGeomtryTypeValid(geometryType, SimpleGeometryType.POLYGON)) {
          throw new PostGisGeometryConverterException("Wrong geometry type " + geometryType.name());
        }
        result = createPolygon((Polygon) geometryToConvert, geometryFactory);
      }

      @Override
      public void visitPolygonM() {
        throw new UnreachableCodeReachedException();
      }

      @Override
      public void visitUnkown() {
        throw new UnsupportedOperationException();
      }

      @Override
      public void visitLinearRing() throws PostGisGeometryConverterException {
        if (!isGeomtryTypeValid(geometryType, SimpleGeometryType.LINEARRING)) {
          throw new PostGisGeometryConverterException("Wrong geometry type " + geometryType.name());
        }
        result = createLinearRing((LinearRing) geometryToConvert, geometryFactory);
      }

      @Override
      public void visitLinearRingM() {
        throw new UnreachableCodeReachedException();
      }
    };

    // accept must finish before getResult is read. A throw from a visit method propagates out of
    // convert with no result.
    PostGisGeometryType.getByTypeId(geometryToConvert.getType()).accept(visitor);
    return visitor.getResult();
  }

  /**
   * Reads as "no constraint or a matching constraint". Example: (null, POINT) and (UNKNOWN, POINT)
   * give true, (POINT, POINT) gives true, and (POLYGON, POINT) gives false. targetType is only
   * dereferenced when sourceType is a concrete type.
   */
  static boolean isGeomtryTypeValid(SimpleGeometryType sourceType, SimpleGeometryType targetType) {
    if (sourceType != null && !(SimpleGeometryType.UNKNOWN.equals(sourceType)) && !targetType.equals(sourceType)) {
      return false;
    }
    return true;
  }

  public static com.vividsolutions.jts.geom.LineString createLineString(LineString lineString,
      GeometryFactory geometryFactory) {
    // The points are turned into fresh JTS coordinates, so the result does not share point objects
    // with the PostGIS geometry.
    CoordinateSequence coordinateSequence = createCoordinateSequence(lineString.getPoints());
    return geometryFactory.createLineString(coordinateSequence);
  }

  public static com.vividsolutions.jts.geom.LinearRing createLinearRing(LinearRing lineString,
      GeometryFactory geometryFactory) {
    CoordinateSequence coordinateSequence = createCoordinateSequence(lineString.getPoints());
    // JTS validates the sequence when building a LinearRing and rejects one that is not closed.
    return geometryFactory.createLinearRing(coordinateSequence);
  }

  public static com.vividsolutions.jts.geom.MultiLineString createMultiLineString(MultiLineString lineString,
      GeometryFactory geometryFactory) {
    // Each member line is converted on its own and kept in source order. An empty lines array
    // yields a MultiLineString with no members.
    LineString[] lines = lineString.getLines();
    List<com.vividsolutions.jts.geom.LineString> result = new ArrayList<com.vividsolutions.jts.geom.LineString>();
    for (LineString line : lines) {
      result.add(geometryFactory.createLineString(createCoordinateSequence(line.getPoints())));
    }
    return geometryFactory.createMultiLineString(result.toArray(new com.vividsolutions.jts.geom.LineString[result
        .size()]));
  }

  public static com.vividsolutions.jts.geom.MultiPoint createMultiPoint(MultiPoint point, GeometryFactory geometryFactory) {
    // All member points go into one coordinate sequence, which the factory splits into individual
    // JTS points.
    return geometryFactory.createMultiPoint(createCoordinateSequence(point.getPoints()));
  }

  public static com.vividsolutions.jts.geom.MultiPolygon createMultiPolygon(MultiPolygon multiPolygon,
      GeometryFactory geometryFactory) {
    Polygon[] polygons = multiPolygon.getPolygons();
    List<com.vividsolutions.jts.geom.Polygon> jtsPolygons = new ArrayList<com.vividsolutions.jts.geom.Polygon>();
    for (Polygon polygon : polygons) {
      // Ring 0 is the outer shell and rings 1 to n-1 are holes. Example: a polygon with 3 rings
      // gives a shell from ring 0 and a hole array of length 2 from rings 1 and 2.
      int rings = polygon.numRings();
      // Ring 0 is read before the ring count is checked, so each polygon must have at least one
      // ring.
      CoordinateSequence mainRing = createCoordinateSequence(polygon.getRing(0).getPoints());
      CoordinateSequence[] additionalrings;
      if (rings != 1) {
        additionalrings = new CoordinateSequence[rings - 1];
        for (int i = 0; i < additionalrings.length; i++) {
          additionalrings[i] = createCoordinateSequence(polygon.getRing(i + 1).getPoints());
        }
      }
      else {
        // A single-ring polygon gets an empty hole array, giving a JTS polygon without holes.
        additionalrings = new CoordinateSequence[0];
      }
      // The shell and every hole become JTS LinearRings, so each ring must satisfy JTS's
      // closed-ring check.
      jtsPolygons.add(geometryFactory.createPolygon(geometryFactory.createLinearRing(mainRing), createLinarRings(
          geometryFactory, additionalrings)));
    }
    return geometryFactory.createMultiPolygon(jtsPolygons
        .toArray(new com.vividsolutions.jts.geom.Polygon[jtsPolygons.size()]));
  }

  public static com.vividsolutions.jts.geom.Polygon createPolygon(Polygon polygon, GeometryFactory geometryFactory) {
    // Uses the same shell and hole layout as createMultiPolygon, with a shortcut for the
    // single-ring case.
    int rings = polygon.numRings();
    CoordinateSequence mainRing = createCoordinateSequence(polygon.getRing(0).getPoints());
    if (rings == 1) {
      // The empty array makes createLinarRings return an empty ring array, which the factory
      // treats as no holes.
      return geometryFactory.createPolygon(geometryFactory.createLinearRing(mainRing), createLinarRings(geometryFactory,
          new CoordinateSequence[0]));
    }
    CoordinateSequence[] additionalrings = new CoordinateSequence[rings - 1];
    for (int i = 0; i < additionalrings.length; i++) {
      additionalrings[i] = createCoordinateSequence(polygon.getRing(i + 1).getPoints());
    }
    return geometryFactory.createPolygon(geometryFactory.createLinearRing(mainRing), createLinarRings(geometryFactory,
        additionalrings));
  }

  /**
   * Converts the hole sequences to LinearRings in order, one ring per sequence. An empty input
   * gives an empty array.
   */
  private static com.vividsolutions.jts.geom.LinearRing[] createLinarRings(GeometryFactory geometryFactory,
      CoordinateSequence[] additionalrings) {
    List<com.vividsolutions.jts.geom.LinearRing> jtsLinearRings = new ArrayList<com.vividsolutions.jts.geom.LinearRing>();
    for (CoordinateSequence coordinateSequence : additionalrings) {
      jtsLinearRings.add(geometryFactory.createLinearRing(coordinateSequence));
    }
    return jtsLinearRings.toArray(new com.vividsolutions.jts.geom.LinearRing[jtsLinearRings.size()]);
  }

  /**
   * The output has one coordinate per input point in the same order. The array-backed sequence is
   * passed through JtsGeometryUtilities before it is returned.
   */
  private static CoordinateSequence createCoordinateSequence(Point[] points) {
    Coordinate[] coordinates = new Coordinate[points.length];
    for (int i = 0; i < coordinates.length; i++) {
      coordinates[i] = createCoordinateFromPoint(points[i]);
    }
    return JtsGeometryUtilities.getAsBasicCoordinateSequence(CoordinateArraySequenceFactory.instance().create(coordinates));
  }

  /**
   * Declared as returning Geometry, although the value is the JTS Point built from a single
   * coordinate.
   */
  public static Geometry createPoint(Point postGisPoint, GeometryFactory geometryFactory) {
    Coordinate coordinate = createCoordinateFromPoint(postGisPoint);
    return geometryFactory.createPoint(coordinate);
  }

  /**
   * Dimension 2 yields an XY coordinate, and any other dimension also reads Z. Because M is
   * discarded in both branches, measured and unmeasured points with the same X, Y and Z convert
   * identically. Example: a point with dimension 3, coordinates (1, 2, 3) and M 5 becomes
   * Coordinate(1, 2, 3).
   */
  private static Coordinate createCoordinateFromPoint(Point postGisPoint) {
    int dimension = postGisPoint.getDimension();
    if (postGisPoint.isMeasured()) {
      // M is not supported in JTS
      if (dimension == 2) {
        return new Coordinate(postGisPoint.getX(), postGisPoint.getY());
      }
      else {
        return new Coordinate(postGisPoint.getX(), postGisPoint.getY(), postGisPoint.getZ());
      }
    }
    else {
      if (dimension == 2) {
        return new Coordinate(postGisPoint.getX(), postGisPoint.getY());
      }
      else {
        return new Coordinate(postGisPoint.getX(), postGisPoint.getY(), postGisPoint.getZ());
      }
    }
  }

}
