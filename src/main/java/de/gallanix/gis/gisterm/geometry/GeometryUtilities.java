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

import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.Range;

import org.geotools.geometry.jts.GeometryCoordinateSequenceTransformer;
import org.geotools.referencing.operation.LinearTransform;
import org.geotools.referencing.operation.transform.ProjectiveTransform;
import org.opengis.referencing.operation.TransformException;

/**
 * Static geometry helpers. Many results are built as Basic* geometries rather than through a
 * GeometryFactory.
 */
public class GeometryUtilities {

  /**
   * One shared plain JTS factory with default floating precision and SRID 0.
   */
  private static final GeometryFactory DEFAULT_FACTORY = new GeometryFactory();

  /**
   * @return Returns an empty default factory. WARNING: The factory returned
   *         needs not to be the factory used by the geometries created by this
   *         class. Hence geometries created with this factory cannot be mixed
   *         with geometries of this class!
   */
  public static final GeometryFactory getDefaultFactory() {
    return DEFAULT_FACTORY;
  }

  /**
   * Returns a new array of all x coordinates.
   * 
   * @param coordinates
   *          The source coordinates.
   * @return Array of all x coordinates of all coordinates of the specified
   *         array. The size of the returned array is equal to the number of
   *         source coordinates.
   */
  public static double[] getXs(Coordinate[] coordinates) {
    double[] xs = new double[coordinates.length];
    for (int i = 0; i < xs.length; i++) {
      xs[i] = coordinates[i].x;
    }
    return xs;
  }

  /**
   * Returns a new array of all y coordinates. Analog <code>getXs</code>.
   */
  public static double[] getYs(Coordinate[] coordinates) {
    double[] ys = new double[coordinates.length];
    for (int i = 0; i < ys.length; i++) {
      ys[i] = coordinates[i].y;
    }
    return ys;
  }

  /**
   * Returns a new array of all z coordinates. Analog <code>getYs</code>.
   */
  public static double[] getZs(Coordinate[] coordinates) {
    double[] zs = new double[coordinates.length];
    for (int i = 0; i < zs.length; i++) {
      zs[i] = coordinates[i].z;
    }
    return zs;
  }

  /**
   * Returns a new array of all x coordinates. Analog <code>getYs</code>.
   */
  public static double[] getXs(LineString lineString) {
    return GeometryUtilities.getXs(lineString.getCoordinateSequence());
  }

  /**
   * Returns a new array of all y coordinates. Analog <code>getYs</code>.
   */
  public static double[] getYs(LineString lineString) {
    return GeometryUtilities.getYs(lineString.getCoordinateSequence());
  }

  /**
   * Returns a new array of all x coordinates.
   * 
   * @param coordinateSequence
   *          The source.
   * @return Returns a new array of all x coordinates. Analog <code>getXs</code>.
   * @see #getXs(Coordinate[])
   */
  public static double[] getXs(CoordinateSequence coordinateSequence) {
    // Takes the ordinates straight from a BasicCoordinateSequence instead of first building a
    // Coordinate array.
    if (coordinateSequence instanceof BasicCoordinateSequence) {
      return ((BasicCoordinateSequence) coordinateSequence).getXs();
    }
    return getXs(coordinateSequence.toCoordinateArray());
  }

  /**
   * @see #getXs(Coordinate[])
   * @see #getXs(CoordinateSequence)
   */
  public static double[] getYs(CoordinateSequence coordinateSequence) {
    if (coordinateSequence instanceof BasicCoordinateSequence) {
      return ((BasicCoordinateSequence) coordinateSequence).getYs();
    }
    return getYs(coordinateSequence.toCoordinateArray());
  }

  /**
   * @see #getXs(Coordinate[])
   * @see #getZs(CoordinateSequence)
   */
  public static double[] getZs(CoordinateSequence coordinateSequence) {
    if (coordinateSequence instanceof BasicCoordinateSequence) {
      return ((BasicCoordinateSequence) coordinateSequence).getZs();
    }
    return getZs(coordinateSequence.toCoordinateArray());
  }

  /**
   * Returns a new <code>MultiPoint</code> geometry consisting of the union of
   * points of <code>multiPoint</code> and <code>point</code>.
   * 
   * @param multiPoint
   *          The multi point to enlarge.
   * @param point
   *          The point to be merged into the multi point <code>multiPoint</code>.
   */
  public static MultiPoint merge(MultiPoint multiPoint, Point point) {
    // The union holds no duplicate of a point already present. Against an empty multi point it can
    // yield a bare Point, which asMultiPoint wraps.
    Geometry union = multiPoint.union(point);
    return asMultiPoint(union);
  }

  /**
   * Returns the specified coordinate sequence if it already is a
   * <code>BasicCoordinateSequence</code>, otherwise a new instance of
   * <code>BasicCoordinateSequence</code> by copying its data.
   * 
   * @param coordinates
   *          The source data.
   * @return Returns an instance of <code>BasicCoordinateSequence</code> holding
   *         the data of the specified coordinate sequence.
   */
  public static BasicCoordinateSequence getAsBasicCoordinateSequence(CoordinateSequence coordinates) {
    if (coordinates instanceof BasicCoordinateSequence) {
      return (BasicCoordinateSequence) coordinates;
    }
    // z values are carried over as well as x and y.
    return new BasicCoordinateSequence(
        getXs(coordinates),
        getYs(coordinates),
        getZs(coordinates));
  }

  /**
   * Translates a <code>Point</code>.
   * 
   * @param point
   *          The point to translate.
   * @param dx
   *          The amount to translate in x direction.
   * @param dy
   *          The amount to translate in y direction.
   */
  public static Point translate(Point point, double dx, double dy) {
    return new BasicPoint(point.getX() + dx, point.getY() + dy);
  }

  /**
   * 
   * @see #translate(Point, double, double)
   */
  public static CoordinateSequence translate(CoordinateSequence sequence, double dx, double dy) {
    // Only x and y are passed to the result, so any z values are dropped.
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
   * Converts a multi polygon to <code>Polygon</code> objects.
   * 
   * @return An array of <code>Polygon</code>s. This array contains all inner
   *         polygons. Empty if multiPolygon is an empty geometry collection.
   */
  public static Polygon[] getAllPolygons(MultiPolygon multiPolygon) {
    // Every member of a MultiPolygon is a Polygon, so the copy into a Polygon[] succeeds. An empty
    // collection gives an empty array.
    return ArrayUtilities.transform(
        getAllGeometries(multiPolygon),
        Polygon.class);
  }

  /**
   * Like <code>getAllPolygons</code>.
   * 
   * @see #getAllPolygons(MultiPolygon)
   */
  public static LineString[] getAllLineStrings(MultiLineString multiLineString) {
    return ArrayUtilities.transform(
        getAllGeometries(multiLineString),
        LineString.class);
  }

  /**
   * Like <code>getAllPolygons</code>.
   * 
   * @see #getAllPolygons(MultiPolygon)
   */
  public static Point[] getAllPoints(MultiPoint multiPoint) {
    return ArrayUtilities.transform(
        getAllGeometries(multiPoint),
        Point.class);
  }

  /**
   * Tests whether a geometry can be converted to an instance of
   * <code>MultiPoint</code>.
   */
  public static boolean isConvertableToMultiPoint(Geometry geometry) {
    return geometry instanceof Point || geometry instanceof MultiPoint;
  }

  /**
   * Tests whether a geometry can be converted to an instance of <code>Polygon</code>.
   * See <code>isConvertableToSingle</code>.
   */
  public static boolean isConvertableToPolygon(Geometry geometry) {
    // A Polygon always passes. A MultiPolygon passes only with exactly one member.
    return (geometry instanceof Polygon || geometry instanceof MultiPolygon)
        && isConvertableToSingle(geometry);
  }

  /**
   * Tests whether a geometry can be converted to an instance of <code>LineString</code>.
   * See <code>isConvertableToSingle</code>.
   */
  public static boolean isConvertableToLineString(Geometry geometry) {
    return (geometry instanceof LineString || geometry instanceof MultiLineString)
        && isConvertableToSingle(geometry);
  }

  /**
   * Tests whether a geometry can be converted to an instance of <code>Point</code>.
   * See <code>isConvertableToSingle</code>.
   */
  public static boolean isConvertableToPoint(Geometry geometry) {
    return (geometry instanceof Point || geometry instanceof MultiPoint)
        && isConvertableToSingle(geometry);
  }

  /**
   * Tests whether a geometry can be converted to an instance of <code>Geometry</code>.
   * The only case this method returns <code>false</code> when geometry is
   * an instance of <code>GeometryCollection</code> which doesn't contain
   * exactly one geometry.
   */
  public static boolean isConvertableToSingle(Geometry geometry) {
    // For example, a MultiPolygon with 1 member gives true and one with 0 or 2 members gives
    // false. Non-collections always give true.
    if (geometry instanceof GeometryCollection) {
      GeometryCollection geometryCollection = (GeometryCollection) geometry;
      return geometryCollection.getNumGeometries() == 1;
    }
    return true;
  }

  /**
   * Converts a geometry collection geometry to a geometry. If <code>geometry</code>
   * is not an instance of <code>GeometryCollection</code> it returns <code>geometry</code>
   * itself.
   */
  public static Geometry convertToSingle(Geometry geometry) {
    // Throws for an empty collection and for one with more than one member.
    if (geometry instanceof GeometryCollection) {
      GeometryCollection geometryCollection = (GeometryCollection) geometry;
      if (geometryCollection.getNumGeometries() != 1) {
        throw new IllegalArgumentException("GeometryCollection must have exactly 1 geometry"); //$NON-NLS-1$
      }
      return geometryCollection.getGeometryN(0);
    }
    return geometry;
  }

  /**
   * Returns all rings of a multi polygon. This method will return one ring for a
   * non-holed polygon. It retuns several rings for holed polygons.
   */
  public static LinearRing[] getAllRings(MultiPolygon multiPolygon) {
    // Rings are collected per polygon, exterior first and then its holes. Two polygons, the first
    // with one hole, give 3 rings.
    List lineStrings = new ArrayList();
    for (int index = 0; index < multiPolygon.getNumGeometries(); index++) {
      addAllRings((Polygon) multiPolygon.getGeometryN(index), lineStrings);
    }
    // toArray into LinearRing[] relies on every ring returned by the polygon being a LinearRing at
    // runtime.
    return (LinearRing[]) lineStrings.toArray(new LinearRing[lineStrings.size()]);
  }

  /**
   * Helper method
   * @see #getAllRings(MultiPolygon)
   */
  private static void addAllRings(Polygon polygon, List lineStrings) {
    lineStrings.add(polygon.getExteriorRing());
    for (int index = 0; index < polygon.getNumInteriorRing(); index++) {
      lineStrings.add(polygon.getInteriorRingN(index));
    }
  }

  /**
   * Returns the nearest geometry to <code>worldPoint</code> but only
   * searching in geometries <code>geometries</code>
   */
  public static Geometry getNearestGeometry(Geometry[] geometries,
      Point worldPoint) {
    int nearestGeometryIndex = getNearestGeometryIndex(geometries, worldPoint);
    // -1 means the array was empty, or no distance was below positive infinity.
    if (nearestGeometryIndex == -1) {
      return null;
    }
    return geometries[nearestGeometryIndex];
  }

  /**
   * Searches <code>geometries</code> for the geometry nearest to
   * <code>worldPoint</code>.
   * 
   * @return Returns the index of the nearest geometry. Returns <code>-1</code> if
   *         no value has been found.
   */
  private static int getNearestGeometryIndex(Geometry[] geometries, Point worldPoint) {
    int nearestGeometryIndex = -1;
    double nearestDistance = Double.POSITIVE_INFINITY;
    for (int index = 0; index < geometries.length; index++) {
      double distance = geometries[index].distance(worldPoint);
      // Strict comparison: on equal distances the earliest index is kept.
      if (distance < nearestDistance) {
        nearestGeometryIndex = index;
        nearestDistance = distance;
      }
    }
    return nearestGeometryIndex;
  }

  /**
   * The index refers to the order of getAllGeometries, which is getGeometryN order.
   */
  public static int getNearestPointIndex(MultiPoint multiPoint, Point worldPoint) {
    return getNearestGeometryIndex(getAllGeometries(multiPoint), worldPoint);
  }

  public static LineString addPoint(LineString geometry, int index, Point point) {
    // The index must lie in 0..numPoints-1. The result is a new x/y-only line, and the input is
    // unchanged.
    Ensure.ensureArgumentIndexInBounds(index, new Range(0, geometry.getNumPoints() - 1));
    double[] xs = getXs(geometry);
    double[] ys = getYs(geometry);
    double[] newXs = de.gallanix.lib.tools.ArrayUtilities.insert(xs, index, point.getX());
    double[] newYs = de.gallanix.lib.tools.ArrayUtilities.insert(ys, index, point.getY());
    return new BasicLineString(newXs, newYs);
  }

  /**
   * Same bounds as addPoint. The result is a new line without z, and the input is unchanged.
   */
  public static LineString removePoint(LineString geometry, int index) {
    Ensure.ensureArgumentIndexInBounds(index, new Range(0, geometry.getNumPoints() - 1));
    double[] xs = getXs(geometry);
    double[] ys = getYs(geometry);
    double[] newXs = de.gallanix.lib.tools.ArrayUtilities.remove(xs, index);
    double[] newYs = de.gallanix.lib.tools.ArrayUtilities.remove(ys, index);
    return new BasicLineString(newXs, newYs);
  }

  /**
   * Returns the index of the line start point to point <code>worldStartPoint</code>
   * to.
   * 
   * @param lineString
   *          The line string to search for.
   * @param worldPoint
   *          The point to search a point in a line string for. It's
   *          expected to be in world coordinates.
   * @return Returns the line start index of <code>worldPoint</code> in <code>line</code>
   *         or <code>-1</code> if <code>lineGeometry</code> is not a line
   *         geometry or no point could be found. The start index is the index
   *         of the first point of the nearest line segment.
   */
  public static int getNearestLineStartIndex(LineString lineString, Point worldPoint) {
    // Segment i runs from point i to point i+1, so a segment index is its start point index.
    // Points p0..p3 give segments 0..2, and a nearest segment of 2 returns 2.
    LineString[] lineSegments = split(lineString);
    return getNearestGeometryIndex(lineSegments, worldPoint);
  }

  /**
   * Returns the segment of <code>lineString</code> nearest to
   * <code>worldPoint</code>.
   * 
   * @param lineString
   *          The line string to search for.
   * @param worldPoint
   *          The point to search a segment in a line string for. It's
   *          expected to be in world coordinates.
   */
  public static LineSegment getNearestLineSegment(LineString lineString, Point worldPoint) {
    LineString[] lineSegments = split(lineString);
    // Needs at least two points. Otherwise there are no segments, index is -1 and the array access
    // throws.
    int index = getNearestGeometryIndex(lineSegments, worldPoint);
    return new LineSegment(
        lineSegments[index].getCoordinateN(0),
        lineSegments[index].getCoordinateN(1));
  }

  /**
   * Splits a line into an array of single line segments.
   */
  private static LineString[] split(LineString lineString) {
    // n points yield n-1 two-point segments. A single point yields none, and zero points make the
    // size negative.
    LineString[] segments = new LineString[lineString.getNumPoints() - 1];
    for (int index = 0; index < segments.length; index++) {
      segments[index] = createLineString(new Coordinate[] {
        lineString.getCoordinateN(index),
        lineString.getCoordinateN(index + 1)
        });
    }
    return segments;
  }

  private static LineString createLineString(Coordinate[] coordinates) {
    return new BasicLineString(getXs(coordinates), getYs(coordinates));
  }

  public static Polygon createPolygon(LineString lineString) {
    // A LinearRing is used as the shell directly. Any other line is copied into a ring from its x
    // and y values only.
    if (lineString instanceof LinearRing) {
      return new BasicPolygon((LinearRing) lineString);
    }
    return LineStringUtilities.createPolygon(new BasicLinearRing(
        getXs(lineString),
        getYs(lineString)));
  }

  /**
   * Changes the given line's own coordinate sequence in place, unlike addPoint and removePoint. z
   * is left untouched.
   */
  public static void setPoint(LineString lineString, int index, Point point) {
    CoordinateSequence coordinateSequence = lineString.getCoordinateSequence();
    coordinateSequence.setOrdinate(index, CoordinateSequence.X, point.getX());
    coordinateSequence.setOrdinate(index, CoordinateSequence.Y, point.getY());
  }

  public static LineString createCopy(LineString lineString) {
    // The arrays are copied again so the result shares no arrays with the input, even if getXs
    // returns a sequence's own storage.
    double[] xs = de.gallanix.lib.tools.ArrayUtilities.createCopy(getXs(lineString));
    double[] ys = de.gallanix.lib.tools.ArrayUtilities.createCopy(getYs(lineString));
    return new BasicLineString(xs, ys);
  }

  public static Geometry[] getAllGeometries(Geometry geometry) {
    Geometry[] geometries = new Geometry[geometry.getNumGeometries()];
    for (int index = 0; index < geometries.length; index++) {
      geometries[index] = geometry.getGeometryN(index);
    }
    return geometries;
  }

  /**
   * Only a MultiPoint, a Point or an empty collection converts. A non-empty GeometryCollection of
   * points still throws.
   */
  public static MultiPoint asMultiPoint(Geometry geometry) {
    if (geometry instanceof MultiPoint) {
      return (MultiPoint) geometry;
    }
    if (geometry instanceof Point) {
      return new BasicMultiPoint(new Point[] {
        (Point) geometry
        });
    }
    if (isEmptyCollection(geometry)) {
      return new BasicMultiPoint(new Point[0]);
    }
    throw new IllegalArgumentException("Unable to convert To MultiPoint: " + geometry); //$NON-NLS-1$
  }

  /**
   * Same conversion rules as asMultiPoint, for line strings.
   */
  public static MultiLineString asMultiLineString(Geometry geometry) {
    if (geometry instanceof MultiLineString) {
      return (MultiLineString) geometry;
    }
    if (geometry instanceof LineString) {
      return new BasicMultiLineString(new LineString[] {
        (LineString) geometry
        });
    }
    if (isEmptyCollection(geometry)) {
      return new BasicMultiLineString(new LineString[0]);
    }
    throw new IllegalArgumentException("Unable to convert To MultiLineString: " + geometry); //$NON-NLS-1$
  }

  /**
   * Same conversion rules as asMultiPoint, for polygons.
   */
  public static MultiPolygon asMultiPolygon(Geometry geometry) {
    if (geometry instanceof MultiPolygon) {
      return (MultiPolygon) geometry;
    }
    if (geometry instanceof Polygon) {
      return new BasicMultiPolygon(new Polygon[] {
        (Polygon) geometry
        });
    }
    if (isEmptyCollection(geometry)) {
      return new BasicMultiPolygon(new Polygon[0]);
    }
    throw new IllegalArgumentException("Unable to convert To MultiPolygon: " + geometry); //$NON-NLS-1$
  }

  private static boolean isEmptyCollection(Geometry geometry) {
    return geometry instanceof GeometryCollection
        && ((GeometryCollection) geometry).getNumGeometries() == 0;
  }

  public static Geometry rotate(Point rotationAnchor, double theta, Geometry geometry) {
    // theta is in radians about the anchor. Around (0,0), theta = π/2 maps (1,0) to (0,1).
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
      // An affine transform is not expected to fail, so a TransformException is treated as
      // impossible.
      throw new UnreachableCodeReachedException(e);
    }
  }

  /**
   * The shell and every hole are translated separately into new rings. z is dropped.
   */
  public static Polygon translate(Polygon polygon, double dx, double dy) {
    CoordinateSequence original = polygon.getExteriorRing().getCoordinateSequence();
    CoordinateSequence translated = translate(original, dx, dy);
    LinearRing[] translatedInner = new LinearRing[polygon.getNumInteriorRing()];
    for (int index = 0; index < translatedInner.length; index++) {
      CoordinateSequence originalCoords = polygon.getInteriorRingN(index).getCoordinateSequence();
      CoordinateSequence translatedCoords = translate(originalCoords, dx, dy);
      translatedInner[index] = new BasicLinearRing(translatedCoords);
    }
    return new BasicPolygon(new BasicLinearRing(translated), translatedInner);
  }

  public static LineString translate(LineString lineString, double dx, double dy) {
    CoordinateSequence original = lineString.getCoordinateSequence();
    CoordinateSequence translated = translate(original, dx, dy);
    return new BasicLineString(translated);
  }

  public static LinearRing translate(LinearRing lineString, double dx, double dy) {
    CoordinateSequence original = lineString.getCoordinateSequence();
    CoordinateSequence translated = translate(original, dx, dy);
    return new BasicLinearRing(translated);
  }

  public static MultiPoint replacePoint(MultiPoint multiPoint, Point originalPoint, Point newPoint) {
    // difference removes every point equal to originalPoint. If originalPoint is absent, newPoint
    // is simply added.
    Geometry difference = multiPoint.difference(originalPoint);
    // Removing the only point leaves an empty collection, so newPoint alone forms the result.
    if (isEmptyCollection(difference)) {
      return asMultiPoint(newPoint);
    }
    return asMultiPoint(difference.union(newPoint));
  }

  /**
   * Multi geometries are rebuilt through their own factory from the same member geometries. Any
   * other type is returned unchanged.
   */
  public static Geometry toJtsMultiGeometry(Geometry geometry) {
    if (geometry instanceof MultiPoint) {
      return geometry.getFactory().createMultiPoint(getAllPoints((MultiPoint) geometry));
    }
    if (geometry instanceof MultiLineString) {
      return geometry.getFactory().createMultiLineString(getAllLineStrings((MultiLineString) geometry));
    }
    if (geometry instanceof MultiPolygon) {
      return geometry.getFactory().createMultiPolygon(getAllPolygons((MultiPolygon) geometry));
    }
    return geometry;
  }
}
