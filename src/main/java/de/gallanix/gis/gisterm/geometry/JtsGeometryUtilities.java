/*
 * Static helpers for JTS geometries: they pull ordinate arrays out of coordinates and sequences,
 * convert between single and multi geometry types, find the geometry, vertex or segment nearest a
 * point, and map geometries to a coarse GeometryType. New geometries such as translated,
 * vertex-edited, closed or rotated shapes are mostly built with the factory of the input geometry,
 * so the result shares its factory. setPoint is the exception: it edits the given line in place.
 * The only shared state is the default factory and a read-only lookup map from JTS type names to
 * GeometryType.
 */
package de.gallanix.gis.gisterm.geometry;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.IGeometryConstants;

import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.predicate.ObjectEqualsPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.Range;

import org.geotools.geometry.jts.GeometryCoordinateSequenceTransformer;
import org.geotools.referencing.operation.LinearTransform;
import org.geotools.referencing.operation.transform.ProjectiveTransform;
import org.opengis.referencing.operation.TransformException;

public class JtsGeometryUtilities {

  /**
   * Shared factory taken from IGeometryConstants; only createPoint(double, double) uses it, while
   * the other builders use the factory of their input geometry.
   */
  private static final GeometryFactory DEFAULT_FACTORY = IGeometryConstants.DEFAULT_FACTORY;

  public static final GeometryFactory getDefaultFactory() {
    return DEFAULT_FACTORY;
  }

  /**
   * Copies the x of each coordinate into a new array of the same length; an empty array gives an
   * empty result, and a null element throws NullPointerException.
   */
  public static double[] getXs(Coordinate[] coordinates) {
    double[] xs = new double[coordinates.length];
    for (int i = 0; i < xs.length; i++) {
      xs[i] = coordinates[i].x;
    }
    return xs;
  }

  public static double[] getYs(Coordinate[] coordinates) {
    double[] ys = new double[coordinates.length];
    for (int i = 0; i < ys.length; i++) {
      ys[i] = coordinates[i].y;
    }
    return ys;
  }

  /**
   * z values are copied as stored, so coordinates made with only x and y contribute NaN, the JTS
   * default for a missing z.
   */
  public static double[] getZs(Coordinate[] coordinates) {
    double[] zs = new double[coordinates.length];
    for (int i = 0; i < zs.length; i++) {
      zs[i] = coordinates[i].z;
    }
    return zs;
  }

  public static double[] getXs(LineString lineString) {
    return getXs(lineString.getCoordinateSequence());
  }

  public static double[] getYs(LineString lineString) {
    return getYs(lineString.getCoordinateSequence());
  }

  /**
   * A BasicCoordinateSequence answers directly from its own getXs; any other sequence is first
   * turned into a Coordinate array and then read element by element.
   */
  public static double[] getXs(CoordinateSequence coordinateSequence) {
    if (coordinateSequence instanceof BasicCoordinateSequence) {
      return ((BasicCoordinateSequence)coordinateSequence).getXs();
    }
    return JtsGeometryUtilities.getXs(coordinateSequence.toCoordinateArray());
  }

  public static double[] getYs(CoordinateSequence coordinateSequence) {
    if (coordinateSequence instanceof BasicCoordinateSequence) {
      return ((BasicCoordinateSequence)coordinateSequence).getYs();
    }
    return JtsGeometryUtilities.getYs(coordinateSequence.toCoordinateArray());
  }

  public static double[] getZs(CoordinateSequence coordinateSequence) {
    if (coordinateSequence instanceof BasicCoordinateSequence) {
      return ((BasicCoordinateSequence)coordinateSequence).getZs();
    }
    return JtsGeometryUtilities.getZs(coordinateSequence.toCoordinateArray());
  }

  /**
   * Union merges as a point set, so a point already in the multipoint adds nothing; if the union
   * comes back as a single Point, asMultiPoint wraps it again.
   */
  public static MultiPoint merge(MultiPoint multiPoint, Point point) {
    Geometry union = multiPoint.union(point);
    return asMultiPoint(union);
  }

  /**
   * Returns the argument itself when it is already a BasicCoordinateSequence, so callers may get a
   * shared instance rather than a copy; other sequences are rebuilt from their x, y and z arrays.
   */
  public static BasicCoordinateSequence getAsBasicCoordinateSequence(
      CoordinateSequence coordinates) {
    if (coordinates instanceof BasicCoordinateSequence) {
      return (BasicCoordinateSequence)coordinates;
    }
    return new BasicCoordinateSequence(getXs(coordinates), getYs(coordinates), getZs(coordinates));
  }

  /**
   * Only x and y are shifted; the new coordinate carries no z.
   */
  public static Point translate(Point point, double dx, double dy) {
    return point.getFactory().createPoint(new Coordinate(point.getX() + dx, point.getY() + dy));
  }

  /**
   * Flattens to coordinates and rebuilds from x and y only, so z is not passed on; e.g.
   * (1,2),(3,4) with dx=10, dy=-1 gives (11,1),(13,3).
   */
  public static CoordinateSequence translate(CoordinateSequence sequence, double dx, double dy) {
    Coordinate[] coordinates = sequence.toCoordinateArray();
    double[] translatedXs = new double[coordinates.length];
    double[] translatedYs = new double[coordinates.length];
    for (int index = 0; index < coordinates.length; index++) {
      translatedXs[index] = coordinates[index].x + dx;
      translatedYs[index] = coordinates[index].y + dy;
    }
    return new BasicCoordinateSequence(translatedXs, translatedYs);
  }

  /**
   * Members are gathered with getAllGeometries and handed with Polygon.class to
   * ArrayUtilities.transform to get a Polygon[] result.
   */
  public static Polygon[] getAllPolygons(MultiPolygon multiPolygon) {
    return ArrayUtilities.transform(getAllGeometries(multiPolygon), Polygon.class);
  }

  public static LineString[] getAllLineStrings(MultiLineString multiLineString) {
    return ArrayUtilities.transform(getAllGeometries(multiLineString), LineString.class);
  }

  public static Point[] getAllPoints(MultiPoint multiPoint) {
    return ArrayUtilities.transform(getAllGeometries(multiPoint), Point.class);
  }

  /**
   * Unlike the three checks below, a MultiPoint of any size qualifies here, including an empty
   * one.
   */
  public static boolean isConvertableToMultiPoint(Geometry geometry) {
    return geometry instanceof Point || geometry instanceof MultiPoint;
  }

  /**
   * True for a Polygon, or for a MultiPolygon with exactly one member; an empty or two-member
   * MultiPolygon gives false.
   */
  public static boolean isConvertableToPolygon(Geometry geometry) {
    return (geometry instanceof Polygon || geometry instanceof MultiPolygon)
        && isConvertableToSingle(geometry);
  }

  public static boolean isConvertableToLineString(Geometry geometry) {
    return (geometry instanceof LineString || geometry instanceof MultiLineString)
        && isConvertableToSingle(geometry);
  }

  public static boolean isConvertableToPoint(Geometry geometry) {
    return (geometry instanceof Point || geometry instanceof MultiPoint)
        && isConvertableToSingle(geometry);
  }

  /**
   * In JTS the Multi types extend GeometryCollection, so they count as single only with exactly
   * one member; any non-collection always counts as single.
   */
  public static boolean isConvertableToSingle(Geometry geometry) {
    if (geometry instanceof GeometryCollection) {
      GeometryCollection collection = (GeometryCollection)geometry;
      return collection.getNumGeometries() == 1;
    }
    return true;
  }

  /**
   * Unwraps a one-member collection to that member and returns non-collections unchanged; any
   * other collection size throws IllegalArgumentException.
   */
  public static Geometry convertToSingle(Geometry geometry) {
    if (geometry instanceof GeometryCollection) {
      GeometryCollection collection = (GeometryCollection)geometry;
      if (collection.getNumGeometries() != 1) {
        throw new IllegalArgumentException("GeometryCollection must have exactly 1 geometry");
      }
      return collection.getGeometryN(0);
    }
    return geometry;
  }

  /**
   * Rings come out per polygon, shell first and then holes by index; e.g. polygons with 1 and 2
   * holes give 5 rings: shell A, hole A1, shell B, hole B1, hole B2. Storing into LinearRing[]
   * relies on the rings being LinearRing instances.
   */
  public static LinearRing[] getAllRings(MultiPolygon multiPolygon) {
    List<LineString> lineStrings = new ArrayList<LineString>();
    for (int index = 0; index < multiPolygon.getNumGeometries(); index++) {
      addAllRings((Polygon)multiPolygon.getGeometryN(index), lineStrings);
    }
    return lineStrings.toArray(new LinearRing[lineStrings.size()]);
  }

  /**
   * Appends to the caller's list rather than returning a new one.
   */
  private static void addAllRings(Polygon polygon, List<LineString> lineStrings) {
    lineStrings.add(polygon.getExteriorRing());
    for (int index = 0; index < polygon.getNumInteriorRing(); index++) {
      lineStrings.add(polygon.getInteriorRingN(index));
    }
  }

  /**
   * An empty array gives null; among equally near geometries the earliest wins.
   */
  public static Geometry getNearestGeometry(Geometry[] geometries, Point worldPoint) {
    int nearestGeometryIndex = getNearestGeometryIndex(geometries, worldPoint);
    if (nearestGeometryIndex == -1) {
      return null;
    }
    return geometries[nearestGeometryIndex];
  }

  /**
   * JTS distance is 0 when the point touches or lies inside a geometry; the strict comparison
   * keeps the first of equal distances, and -1 remains when the array is empty.
   */
  private static int getNearestGeometryIndex(Geometry[] geometries, Point worldPoint) {
    int nearestGeometryIndex = -1;
    double nearestDistance = Double.POSITIVE_INFINITY;
    for (int index = 0; index < geometries.length; index++) {
      double distance = geometries[index].distance(worldPoint);
      if (distance < nearestDistance) {
        nearestGeometryIndex = index;
        nearestDistance = distance;
      }
    }
    return nearestGeometryIndex;
  }

  /**
   * The index refers to member order as given by getGeometryN.
   */
  public static int getNearestPointIndex(MultiPoint multiPoint, Point worldPoint) {
    return getNearestGeometryIndex(getAllGeometries(multiPoint), worldPoint);
  }

  /**
   * Ensure checks the index against a Range from 0 to numPoints-1; a new line is built from the
   * edited x and y arrays, leaving the input untouched.
   */
  public static LineString addPoint(LineString lineString, int index, Point point) {
    Ensure.ensureArgumentIndexInBounds(index, new Range(0, lineString.getNumPoints() - 1));
    double[] xs = getXs(lineString);
    double[] ys = getYs(lineString);
    // The same insert is applied to both arrays so each vertex keeps its x and y together.
    CoordinateSequence coordinateSequence = new BasicCoordinateSequence(de.gallanix.lib.tools.ArrayUtilities.insert(xs,
        index,
        point.getX()), de.gallanix.lib.tools.ArrayUtilities.insert(ys, index, point.getY()));
    return lineString.getFactory().createLineString(coordinateSequence);
  }

  /**
   * Builds a new line from the x and y arrays with the vertex removed; only x and y are passed on.
   */
  public static LineString removePoint(LineString lineString, int index) {
    Ensure.ensureArgumentIndexInBounds(index, new Range(0, lineString.getNumPoints() - 1));
    double[] xs = getXs(lineString);
    double[] ys = getYs(lineString);
    CoordinateSequence coordinateSequence = new BasicCoordinateSequence(de.gallanix.lib.tools.ArrayUtilities.remove(xs,
        index), de.gallanix.lib.tools.ArrayUtilities.remove(ys, index));
    return lineString.getFactory().createLineString(coordinateSequence);
  }

  /**
   * Segment i runs from vertex i to vertex i+1, so the result is the start vertex of the nearest
   * segment; e.g. for vertices A,B,C and a point close to BC it returns 1.
   */
  public static int getNearestLineStartIndex(LineString lineString, Point worldPoint) {
    LineString[] lineSegments = split(lineString);
    return getNearestGeometryIndex(lineSegments, worldPoint);
  }

  /**
   * The returned LineSegment is made from the two coordinates of the nearest two-point piece found
   * by split.
   */
  public static LineSegment getNearestLineSegment(LineString lineString, Point worldPoint) {
    LineString[] lineSegments = split(lineString);
    int index = getNearestGeometryIndex(lineSegments, worldPoint);
    return new LineSegment(lineSegments[index].getCoordinateN(0), lineSegments[index]
        .getCoordinateN(1));
  }

  /**
   * Builds numPoints-1 two-point lines; e.g. 4 vertices give 3 segments, with index i joining
   * vertices i and i+1.
   */
  private static LineString[] split(LineString lineString) {
    LineString[] segments = new LineString[lineString.getNumPoints() - 1];
    for (int index = 0; index < segments.length; index++) {
      segments[index] = lineString.getFactory().createLineString(
          new Coordinate[] {lineString.getCoordinateN(index),
              lineString.getCoordinateN(index + 1)});
    }
    return segments;
  }

  /**
   * Does not close the line, so the input must already end where it starts; the polygon has no
   * holes.
   */
  public static Polygon createPolygon(LineString lineString) {
    return createPolygon(lineString, false);
  }

  /**
   * With closeShell true an open line A,B,C becomes the ring A,B,C,A; already closed lines are
   * used as they are.
   */
  public static Polygon createPolygon(LineString lineString, boolean closeShell) {
    LinearRing shell = createLinearRing(lineString, closeShell);
    return lineString.getFactory().createPolygon(shell, new LinearRing[0]);
  }

  /**
   * The ring of the line's coordinates, as a 2D copy. Without closeRing the line must already end
   * where it starts.
   */
  public static LinearRing createLinearRing(LineString lineString, boolean closeRing) {
    // Closing happens before the copy, so the repeated start point is part of the copied sequence;
    // JTS rejects an unclosed ring in createLinearRing with IllegalArgumentException.
    Coordinate[] coordinates = lineString.getCoordinates();
    if (closeRing) {
      coordinates = closeCoordinates(coordinates);
    }
    CoordinateSequence coordinateCopy = new BasicCoordinateSequence(getXs(coordinates),
        getYs(coordinates));
    return lineString.getFactory().createLinearRing(coordinateCopy);
  }

  /**
   * JTS Coordinate.equals compares x and y only, so ends that differ only in z count as closed; an
   * empty array fails on the index-0 access.
   */
  private static Coordinate[] closeCoordinates(Coordinate[] coordinates) {
    if (!coordinates[0].equals(coordinates[coordinates.length - 1])) {
      return de.gallanix.lib.tools.ArrayUtilities.concat(coordinates, new Coordinate[] {coordinates[0]});
    }
    return coordinates;
  }

  /**
   * Writes straight into the line's own sequence with no bounds check here; geometryChanged must
   * follow so JTS drops cached data such as the envelope.
   */
  public static void setPoint(LineString lineString, int index, Point point) {
    CoordinateSequence coordinateSequence = lineString.getCoordinateSequence();
    coordinateSequence.setOrdinate(index, CoordinateSequence.X, point.getX());
    coordinateSequence.setOrdinate(index, CoordinateSequence.Y, point.getY());
    lineString.geometryChanged();
  }

  /**
   * The copy gets its own new sequence, so later setPoint calls on it leave the original alone;
   * only x and y are carried over.
   */
  public static LineString createCopy(LineString lineString) {
    return lineString.getFactory().createLineString(createCopyOfCoordinateSequence(lineString));
  }

  /**
   * The sequence is built from fresh x and y arrays and then cloned before it is returned.
   */
  private static CoordinateSequence createCopyOfCoordinateSequence(LineString lineString) {
    BasicCoordinateSequence coordinateSequence = new BasicCoordinateSequence(getXs(lineString),
        getYs(lineString));
    return coordinateSequence.clone();
  }

  /**
   * For a non-collection JTS reports one geometry and getGeometryN(0) returns itself, so a plain
   * Point gives a one-element array.
   */
  public static Geometry[] getAllGeometries(Geometry geometry) {
    Geometry[] geometries = new Geometry[geometry.getNumGeometries()];
    for (int index = 0; index < geometries.length; index++) {
      geometries[index] = geometry.getGeometryN(index);
    }
    return geometries;
  }

  /**
   * Accepts a MultiPoint, a Point (wrapped) or any empty collection (an empty MultiPoint);
   * anything else, including a non-empty mixed collection, throws IllegalArgumentException.
   */
  public static MultiPoint asMultiPoint(Geometry geometry) {
    if (geometry instanceof MultiPoint) {
      return (MultiPoint)geometry;
    }
    if (geometry instanceof Point) {
      return geometry.getFactory().createMultiPoint(new Point[] {(Point)geometry});
    }
    if (isEmptyCollection(geometry)) {
      return geometry.getFactory().createMultiPoint(new Point[0]);
    }
    throw new IllegalArgumentException("Unable to convert To MultiPoint: " + geometry);
  }

  /**
   * An empty collection gives null rather than an exception; a collection must have exactly one
   * member, which is then cast, so a member of another type fails with ClassCastException.
   */
  public static LineString asLineString(Geometry geometry) {
    if (geometry instanceof LineString) {
      return (LineString)geometry;
    }
    if (isEmptyCollection(geometry)) {
      return null;
    }
    if (geometry instanceof GeometryCollection) {
      GeometryCollection collection = (GeometryCollection)geometry;
      Ensure.ensureArgumentEquals("Number of geometries", 1, collection.getNumGeometries());
      return (LineString)collection.getGeometryN(0);
    }
    throw new IllegalArgumentException("Unable to convert To LineString: " + geometry);
  }

  /**
   * Same order of checks as asLineString: direct instance, then empty collection as null, then a
   * one-member collection unwrapped.
   */
  public static Polygon asPolygon(Geometry geometry) {
    if (geometry instanceof Polygon) {
      return (Polygon)geometry;
    }
    if (isEmptyCollection(geometry)) {
      return null;
    }
    if (geometry instanceof GeometryCollection) {
      GeometryCollection collection = (GeometryCollection)geometry;
      Ensure.ensureArgumentEquals("Number of geometries", 1, collection.getNumGeometries());
      return (Polygon)collection.getGeometryN(0);
    }
    throw new IllegalArgumentException("Unable to convert To Polygon: " + geometry);
  }

  /**
   * Same order of checks as asLineString, so a one-member MultiPoint unwraps to its Point.
   */
  public static Point asPoint(Geometry geometry) {
    if (geometry instanceof Point) {
      return (Point)geometry;
    }
    if (isEmptyCollection(geometry)) {
      return null;
    }
    if (geometry instanceof GeometryCollection) {
      GeometryCollection collection = (GeometryCollection)geometry;
      Ensure.ensureArgumentEquals("Number of geometries", 1, collection.getNumGeometries());
      return (Point)collection.getGeometryN(0);
    }
    throw new IllegalArgumentException("Unable to convert To Point: " + geometry);
  }

  /**
   * Mirrors asMultiPoint for lines; a LinearRing is a LineString and is wrapped too.
   */
  public static MultiLineString asMultiLineString(Geometry geometry) {
    if (geometry instanceof MultiLineString) {
      return (MultiLineString)geometry;
    }
    if (geometry instanceof LineString) {
      return geometry.getFactory().createMultiLineString(new LineString[] {(LineString)geometry});
    }
    if (isEmptyCollection(geometry)) {
      return geometry.getFactory().createMultiLineString(new LineString[0]);
    }
    throw new IllegalArgumentException("Unable to convert To MultiLineString: " + geometry);
  }

  /**
   * Mirrors asMultiPoint for polygons: a Polygon is wrapped and an empty collection becomes an
   * empty MultiPolygon.
   */
  public static MultiPolygon asMultiPolygon(Geometry geometry) {
    if (geometry instanceof MultiPolygon) {
      return (MultiPolygon)geometry;
    }
    if (geometry instanceof Polygon) {
      return geometry.getFactory().createMultiPolygon(new Polygon[] {(Polygon)geometry});
    }
    if (isEmptyCollection(geometry)) {
      return geometry.getFactory().createMultiPolygon(new Polygon[0]);
    }
    throw new IllegalArgumentException("Unable to convert To MultiPolygon: " + geometry);
  }

  /**
   * Only GeometryCollection types can match, so an empty Point or LineString returns false.
   */
  public static boolean isEmptyCollection(Geometry geometry) {
    return geometry instanceof GeometryCollection
        && ((GeometryCollection)geometry).getNumGeometries() == 0;
  }

  /**
   * Rotates by theta radians about the anchor as java.awt AffineTransform does; e.g. rotating
   * (2,1) about (1,1) by pi/2 gives (1,2). A TransformException is treated as unreachable and
   * rethrown unchecked.
   */
  public static Geometry rotate(Point rotationAnchor, double theta, Geometry geometry) {
    AffineTransform transformation = AffineTransform.getRotateInstance(
        theta,
        rotationAnchor.getX(),
        rotationAnchor.getY());
    LinearTransform transform = ProjectiveTransform.create(transformation);
    GeometryCoordinateSequenceTransformer transformer = new GeometryCoordinateSequenceTransformer();
    transformer.setMathTransform(transform);
    try {
      return transformer.transform(geometry);
    }
    catch (TransformException e) {
      throw new UnreachableCodeReachedException(e);
    }
  }

  /**
   * Shell and each hole are shifted separately through the sequence overload and rebuilt as rings
   * with the polygon's factory, so only x and y are carried over.
   */
  public static Polygon translate(Polygon polygon, double dx, double dy) {
    GeometryFactory factory = polygon.getFactory();
    CoordinateSequence original = polygon.getExteriorRing().getCoordinateSequence();
    CoordinateSequence translated = translate(original, dx, dy);
    LinearRing[] translatedInner = new LinearRing[polygon.getNumInteriorRing()];
    for (int index = 0; index < translatedInner.length; index++) {
      CoordinateSequence originalCoords = polygon.getInteriorRingN(index).getCoordinateSequence();
      CoordinateSequence translatedCoords = translate(originalCoords, dx, dy);
      translatedInner[index] = factory.createLinearRing(translatedCoords);
    }
    return factory.createPolygon(factory.createLinearRing(translated), translatedInner);
  }

  /**
   * Shifts the sequence and rebuilds a plain line with the input's factory.
   */
  public static LineString translate(LineString lineString, double dx, double dy) {
    CoordinateSequence original = lineString.getCoordinateSequence();
    CoordinateSequence translated = translate(original, dx, dy);
    return lineString.getFactory().createLineString(translated);
  }

  /**
   * Same as the LineString overload but rebuilds a LinearRing, which stays closed because every
   * vertex moves by the same offset.
   */
  public static LinearRing translate(LinearRing lineString, double dx, double dy) {
    CoordinateSequence original = lineString.getCoordinateSequence();
    CoordinateSequence translated = translate(original, dx, dy);
    return lineString.getFactory().createLinearRing(translated);
  }

  /**
   * difference drops every member equal to originalPoint; if nothing is left, newPoint alone is
   * returned, otherwise the union adds it and merges it with an equal existing point. If
   * originalPoint is absent, newPoint is simply added.
   */
  public static MultiPoint replacePoint(MultiPoint multiPoint, Point originalPoint, Point newPoint) {
    Geometry difference = multiPoint.difference(originalPoint);
    if (isEmptyCollection(difference)) {
      return asMultiPoint(newPoint);
    }
    return asMultiPoint(difference.union(newPoint));
  }

  /**
   * True only for geometries that implement IMeasured and report themselves as measured.
   */
  public static boolean isMValuesAvailable(Geometry geometry) {
    return (geometry instanceof IMeasured) && ((IMeasured)geometry).isMeasured();
  }

  /**
   * Measured geometries always report no z; otherwise only the first coordinate is inspected, so z
   * counts as present if that one z is not NaN, and an empty geometry (null coordinate) gives
   * false.
   */
  public static boolean isZValuesAvailable(Geometry geometry) {
    if (isMValuesAvailable(geometry)) {
      return false;
    }
    Coordinate coordinate = geometry.getCoordinate();
    if (coordinate == null) {
      return false;
    }
    return !Double.isNaN(coordinate.z);
  }

  /**
   * A Point is its own anchor; other geometries use JTS getInteriorPoint, which lies on or inside
   * the geometry, unlike a centroid.
   */
  public static Point getAnchorCoordinate(Geometry geometry) {
    if (geometry instanceof Point) {
      return (Point)geometry;
    }
    return geometry.getInteriorPoint();
  }

  /**
   * Keys are upper-cased JTS type names, so the lookup ignores case; multi types share the
   * category of their single type, and any name not among these seven keys yields NONE.
   */
  public final static Map<String, GeometryType> geometryTypesByJtsGeometryTypeName = new HashMap<String, GeometryType>() {
    {
      put(IGeometryConstants.JTS_POINT_TYPE_NAME.toUpperCase(), GeometryType.POINT);
      put(IGeometryConstants.JTS_MULTI_POINT_TYPE_NAME.toUpperCase(), GeometryType.POINT);
      put(IGeometryConstants.JTS_LINE_STRING_TYPE_NAME.toUpperCase(), GeometryType.LINE);
      put(IGeometryConstants.JTS_LINEAR_RING_TYPE_NAME.toUpperCase(), GeometryType.LINE);
      put(IGeometryConstants.JTS_MULTI_LINE_STRING_TYPE_NAME.toUpperCase(), GeometryType.LINE);
      put(IGeometryConstants.JTS_POLYGON_TYPE_NAME.toUpperCase(), GeometryType.POLYGON);
      put(IGeometryConstants.JTS_MULTI_POLYGON_TYPE_NAME.toUpperCase(), GeometryType.POLYGON);
    }
  };

  /**
   * null gives NONE; otherwise the category comes from the JTS type name via the lookup map.
   */
  public static GeometryType getGeometryType(Geometry geometry) {
    if (geometry == null) {
      return GeometryType.NONE;
    }
    String geometryTypeName = geometry.getGeometryType();
    return getGeometryTypeByName(geometryTypeName);
  }

  /**
   * Upper-cases the name before both the check and the lookup; a null name throws
   * NullPointerException.
   */
  public static GeometryType getGeometryTypeByName(String geometryTypeName) {
    if (geometryTypesByJtsGeometryTypeName.containsKey(geometryTypeName.toUpperCase())) {
      return geometryTypesByJtsGeometryTypeName.get(geometryTypeName.toUpperCase());
    }
    return GeometryType.NONE;
  }

  /**
   * The checks use isAssignableFrom, so subclasses such as LinearRing under LineString resolve to
   * their parent's category; a null class gives NONE.
   */
  public static GeometryType getGeometryTypeByClass(Class< ? > geometryClass) {
    if (geometryClass == null) {
      return GeometryType.NONE;
    }
    if (Point.class.isAssignableFrom(geometryClass)) {
      return GeometryType.POINT;
    }
    if (MultiPoint.class.isAssignableFrom(geometryClass)) {
      return GeometryType.POINT;
    }
    if (LineString.class.isAssignableFrom(geometryClass)) {
      return GeometryType.LINE;
    }
    if (MultiLineString.class.isAssignableFrom(geometryClass)) {
      return GeometryType.LINE;
    }
    if (Polygon.class.isAssignableFrom(geometryClass)) {
      return GeometryType.POLYGON;
    }
    if (MultiPolygon.class.isAssignableFrom(geometryClass)) {
      return GeometryType.POLYGON;
    }
    return GeometryType.NONE;
  }

  /**
   * For each query coordinate in turn, every matching position is appended, so duplicates repeat;
   * e.g. the ring A,B,C,A queried for A,B gives [0,3,1]. Matching uses the 2D Coordinate.equals.
   */
  public static List<Integer> getIndicesOf(Geometry geometry, Coordinate... coordinates) {
    Coordinate[] geometryCoordinates = geometry.getCoordinates();
    ArrayList<Integer> indices = new ArrayList<Integer>();
    for (Coordinate coordinate : coordinates) {
      for (int index = 0; index < geometryCoordinates.length; index++) {
        if (coordinate.equals(geometryCoordinates[index])) {
          indices.add(index);
        }
      }
    }
    return indices;
  }

  /**
   * Writes x and y only; e.g. (1,2) and (3,4) give "{(1.0,2.0), (3.0,4.0)}", and no coordinates
   * give "{}".
   */
  public static String getAsString(Coordinate... coordinates) {
    StringBuffer buffer = new StringBuffer("{");
    for (Coordinate coordinate : coordinates) {
      buffer.append("(");
      buffer.append(coordinate.x);
      buffer.append(",");
      buffer.append(coordinate.y);
      buffer.append(")");
      buffer.append(", ");
    }
    // strip the trailing separator, if any
    if (coordinates.length > 0) {
      buffer.delete(buffer.length() - 2, buffer.length());
    }
    buffer.append("}");
    return buffer.toString();
  }

  /**
   * The search is delegated to the library's indexOf with an ObjectEqualsPredicate built from the
   * given coordinate.
   */
  public static int indexOf(Coordinate[] coordinates, Coordinate coordinate) {
    return de.gallanix.lib.tools.ArrayUtilities.indexOf(
        coordinates,
        (IPredicate)new ObjectEqualsPredicate(coordinate));
  }

  /**
   * Uses the shared default factory, not the factory of any input geometry.
   */
  public static Point createPoint(double x, double y) {
    return getDefaultFactory().createPoint(new Coordinate(x, y));
  }
}
