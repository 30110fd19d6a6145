/*
 * Turns JTS geometries into plain coordinate text, with configurable separators and optional
 * brackets. writeGeometry picks a writer by the geometry's runtime type. Points and polygons have
 * default writers here, while line strings and the three multi types are left to subclasses. The
 * shared helpers format each point as x, separator, y using Double.toString. They write a list of
 * points, or a polygon's rings, as groups joined by the separator and optionally bracketed. The
 * separators and the bracket choice are fixed per instance.
 */
package gis.geometry.util;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.util.List;
import java.util.Vector;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractGeometryRawCoordinatesOutput implements GeometryOutputStrategy {

  private static final Logger logger = Logging.getLogger(AbstractGeometryRawCoordinatesOutput.class);

  private final String coordinateSeparator;

  private final String geometrySeparator;

  private final boolean includeBrackets;

  public AbstractGeometryRawCoordinatesOutput(final String coordindateSeparator, final String geometrySeparator, final boolean includeBrackets) {
    this.includeBrackets = includeBrackets;
    coordinateSeparator = coordindateSeparator;
    this.geometrySeparator = geometrySeparator;
  }

  @Override
  public final String writeGeometry(final Geometry geometry) {
    // Type tests run in this order, so a JTS LinearRing, being a LineString, goes to
    // writeLineString; a type that matches none is logged and yields null.
    Ensure.ensureNotNull("Geometry must not be null.", geometry);
    String output = null;
    if (geometry instanceof Point) {
      output = writePoint((Point) geometry);
    }
    else if (geometry instanceof LineString) {
      output = writeLineString((LineString) geometry);
    }
    else if (geometry instanceof Polygon) {
      output = writePolygon((Polygon) geometry);
    }
    else if (geometry instanceof MultiPoint) {
      output = writeMultiPoint((MultiPoint) geometry);
    }
    else if (geometry instanceof MultiLineString) {
      output = writeMultiLineString((MultiLineString) geometry);
    }
    else if (geometry instanceof MultiPolygon) {
      output = writeMultiPolygon((MultiPolygon) geometry);
    }
    else {
      logger.error("Unknown geometry type. Ignore.");
    }
    return output;
  }

  protected abstract String writeMultiPolygon(MultiPolygon multiPolygon);

  protected abstract String writeMultiLineString(MultiLineString multiLineString);

  protected abstract String writeMultiPoint(MultiPoint multiPoint);

  protected abstract String writeLineString(LineString line);

  protected String writePolygon(final Polygon polygon) {
    return writePolygonExteriorAndInteriorRing(polygon);
  }

  protected String writePoint(final Point point) {
    return writePointCoordinates(point);
  }

  /**
   * With brackets, a space coordinate separator and ', ' as the geometry separator, a ring with
   * one hole gives ((0.0 0.0, 4.0 0.0, 0.0 4.0, 0.0 0.0), (1.0 1.0, ...)); without brackets, all
   * rings run together, separated only by the geometry separator.
   */
  protected final String writePolygonExteriorAndInteriorRing(final Polygon polygon) {
    Vector<Point> extRingPoints = extractPointsFromLineString(polygon.getExteriorRing());
    String polygonOutput = (includeBrackets ? "(" : "") + writePointCoordinatesList(extRingPoints);
    if (polygon.getNumInteriorRing() <= 0) {
      return polygonOutput + (includeBrackets ? ")" : "");
    }
    for (int i = 0; i < polygon.getNumInteriorRing(); i++) {
      Vector<Point> intRingPoints = extractPointsFromLineString(polygon.getInteriorRingN(i));
      polygonOutput += geometrySeparator + writePointCoordinatesList(intRingPoints);
    }
    return polygonOutput + (includeBrackets ? ")" : "");
  }

  /**
   * Copies the line's points in index order, first to last.
   */
  protected final Vector<Point> extractPointsFromLineString(final LineString line) {
    Vector<Point> linePoints = new Vector<Point>();
    for (int i = 0; i < line.getNumPoints(); i++) {
      linePoints.add(line.getPointN(i));
    }
    return linePoints;
  }

  /**
   * Prints the full double text, so 10 becomes 10.0 and large values such as 1e7 print in exponent
   * form as 1.0E7.
   */
  protected final String writePointCoordinates(final Point point) {
    Ensure.ensureNotNull("Point must not be null.", point);
    return Double.toString(point.getX()) + coordinateSeparator + Double.toString(point.getY());
  }

  public final String writePointCoordinatesList(final List<Point> pointList) {
    Ensure.ensureNotNull("Point list must not be null.", pointList);
    // An empty list is logged and gives null rather than an empty pair of brackets.
    if (pointList.size() <= 0) {
      logger.error("Point list is empty. Ignore.");
      return null;
    }
    String wktPointList = (includeBrackets ? "(" : "") + writePointCoordinates(pointList.get(0));
    for (int i = 1; i < pointList.size(); i++) {
      wktPointList += geometrySeparator + writePointCoordinates(pointList.get(i));
    }
    return wktPointList + (includeBrackets ? ")" : "");
  }

}
