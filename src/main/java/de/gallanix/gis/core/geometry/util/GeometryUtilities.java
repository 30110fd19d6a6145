/*
 * Static helpers for JTS geometries. They build rectangles, work out ring orientation from the
 * signed shoelace area, classify how two envelopes lie relative to each other, move or rescale
 * world boxes and coordinate sequences, and test intersection and distance. isWithinDistance
 * relies on crosses, and crosses recurses into geometry collections when JTS topology fails.
 */
package de.gallanix.gis.core.geometry.util;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.IntersectionMatrix;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.geom.TopologyException;
import com.vividsolutions.jts.operation.valid.IsValidOp;
import com.vividsolutions.jts.operation.valid.TopologyValidationError;

import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;
import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.gcore.WorldBox;

/**
 * This class contains some utility methods to be used with
 * the JTS library geometry classes.
 */
public class GeometryUtilities {

  private static final Logger logger = Logging.getLogger(GeometryUtilities.class);

  /** A geometry with unknown orientation. */
  public static final int UNKNOWN_ORIENTATION = 0;

  /** A geometry with positive orientation. */
  public static final int POSITIVE_ORIENTATION = 1;

  /** A geometry with negative orientation. */
  public static final int NEGATIVE_ORIENTATION = -1;

  /** Outside geometry */
  public static final int OUTSIDE = 1;

  /** Contained in or equal to geometry */
  public static final int INSIDE = 2;

  /** Contains or equal to geometry */
  public static final int CONTAINS = 4;

  /** Overlaps geometry */
  public static final int OVERLAPS = 8;

  /** Touches the geometry */
  public static final int TOUCHES = 16;

  /** Is the same as the geometry */
  public static final int EQUALS = CONTAINS | INSIDE | TOUCHES | OVERLAPS;

  /**
   * Do not create an instance of this class.
   */
  private GeometryUtilities() {
  }

  /**
   * (x, y) is one corner and w, h are the extents. For x=0, y=0, w=2, h=1 the ring is
   * (0,0),(2,0),(2,1),(0,1),(0,0), which runs counterclockwise when w and h are positive.
   */
  public static Polygon createRectangleGeometry(double x, double y, double w, double h) {
    double[] xs = new double[] { x, x + w, x + w, x, x };
    double[] ys = new double[] { y, y, y + h, y + h, y };
    return new BasicPolygon(new BasicLinearRing(xs, ys));
  }

  /**
   * Only the sign of the area is used. A zero area, including any ring under four points, counts
   * as POSITIVE_ORIENTATION, so UNKNOWN_ORIENTATION is never returned.
   */
  public static int getOrientation(LinearRing l) {
    double bArea = getArea(l, true);

    int orientation = 0;

    if (bArea < 0.0) {
      orientation = NEGATIVE_ORIENTATION;
    }
    else {
      orientation = POSITIVE_ORIENTATION;
    }

    return orientation;
  }

  private static double getArea(LinearRing l, boolean signed) {
    // The area of the geometry.
    double a;

    int length = l.getNumPoints();

    // Geometries containing less than 4 vertices
    // are never oriented.
    if (length < 4)
      return 0.0;

    Coordinate[] v = l.getCoordinates();

    // The last coordinate repeats the first, so it is left out of the vertex count.
    int nVertices = length - 1;

    double areaTmp = 0.0;
    double eTmp = 0.0;
    double nTmp = 0.0;

    // i trails j and starts at the last real vertex, so the closing edge is summed too. For the
    // square (0,0),(1,0),(1,1),(0,1) the cross terms are 0, 0, 1 and 1. Their sum of 2 gives an
    // area of +1, which means counterclockwise.
    for (int i = nVertices - 1, j = 0; j < nVertices; i = j++) {
      double area_i = v[i].x * v[j].y - v[j].x * v[i].y;
      areaTmp += area_i;
      eTmp += (v[j].x + v[i].x) * area_i;
      nTmp += (v[j].y + v[i].y) * area_i;
    }

    a = areaTmp / 2.0;

    return ((signed) ? a : Math.abs(a));
  }

  /**
   * Returns a bit set of the constants above. EQUALS is 30, every bit except OUTSIDE. For example,
   * envelope (0,0)-(1,1) against bBox (0,0)-(2,2) shares both minima, giving TOUCHES | INSIDE = 18.
   */
  public static int getRelativePosition(Envelope envelope, Envelope bBox) {
    int pos = 0;

    // Check if the envelopes lie exactly on each other.
    boolean EQ_yMin = (envelope.getMinY() == bBox.getMinY());
    boolean EQ_xMin = (envelope.getMinX() == bBox.getMinX());
    boolean EQ_yMax = (envelope.getMaxY() == bBox.getMaxY());
    boolean EQ_xMax = (envelope.getMaxX() == bBox.getMaxX());

    if (EQ_yMin && EQ_xMin && EQ_yMax && EQ_xMax) {
      return EQUALS;
    }

    // Check if any of the bounds coincide
    if (EQ_yMin || EQ_xMin || EQ_yMax || EQ_xMax)
      pos |= TOUCHES;

    // Compare the bounds of both envelopes
    boolean yMinGTyMin, xMinGTxMin, yMaxGTyMax, xMaxGTxMax;

    // These tests use >=, so equal bounds count as greater. For that reason the inside test needs
    // strictly smaller maxima.
    yMinGTyMin = (envelope.getMinY() >= bBox.getMinY());
    xMinGTxMin = (envelope.getMinX() >= bBox.getMinX());
    yMaxGTyMax = (envelope.getMaxY() >= bBox.getMaxY());
    xMaxGTxMax = (envelope.getMaxX() >= bBox.getMaxX());

    // envelope is contained in bBox
    if (yMinGTyMin && xMinGTxMin && !yMaxGTyMax && !xMaxGTxMax) {
      return pos |= INSIDE;
    }

    // envelope contains bBox; a shared minimum edge counts too
    if ((!yMinGTyMin || EQ_yMin) && (!xMinGTxMin || EQ_xMin) && yMaxGTyMax && xMaxGTxMax) {
      return (pos |= CONTAINS);
    }

    // Check if geometries are truly disjoint
    boolean yMinGTyMax, xMinGTxMax, yMaxGTyMin, xMaxGTxMin;

    // Edges that only meet still count as disjoint. For example, envelope (2,0)-(3,1) against
    // (0,0)-(2,2) has xMinGTxMax true, so it is not OVERLAPS. The shared minY already set TOUCHES,
    // giving OUTSIDE | TOUCHES = 17.
    yMinGTyMax = (envelope.getMinY() >= bBox.getMaxY());
    xMinGTxMax = (envelope.getMinX() >= bBox.getMaxX());
    yMaxGTyMin = (envelope.getMaxY() >= bBox.getMinY());
    xMaxGTxMin = (envelope.getMaxX() >= bBox.getMinX());

    if (yMaxGTyMin && xMaxGTxMin && !yMinGTyMax && !xMinGTxMax) {
      // Geometries overlap
      return pos |= OVERLAPS;
    }

    return pos |= OUTSIDE;
  }

  /**
   * Both corners are shifted by the same dx and dy, and a new WorldBox is built from them.
   */
  public static IWorldBox translate(IWorldBox worldBox, double dx, double dy) {
    Point upperLeftCorner = JtsGeometryUtilities.translate(worldBox.getUpperLeftCorner(), dx, dy);
    Point lowerRightCorner = JtsGeometryUtilities.translate(worldBox.getLowerRightCorner(), dx, dy);

    return new WorldBox(upperLeftCorner, lowerRightCorner);
  }

  /**
   * The coordinates are shifted so that the old upper-left corner becomes the origin, scaled by
   * the width and height ratios, and then shifted onto the new upper-left corner. For example,
   * with old UL x=10, old width 100, new UL x=0 and new width 50, x=60 becomes 50, then 25.
   */
  public static CoordinateSequence transform(CoordinateSequence originalCoordinates, IWorldBox oldExtent,
      IWorldBox newExtent) {
    CoordinateSequence normizedCoordinates = JtsGeometryUtilities.translate(originalCoordinates, -oldExtent
        .getUpperLeftCorner().getX(), -oldExtent.getUpperLeftCorner().getY());

    double[] xs = new double[normizedCoordinates.size()];
    double[] ys = new double[normizedCoordinates.size()];
    double xFactor = newExtent.getWidth() / oldExtent.getWidth();
    double yFactor = newExtent.getHeight() / oldExtent.getHeight();
    for (int index = 0; index < xs.length; index++) {
      Coordinate coordinate = normizedCoordinates.getCoordinate(index);
      xs[index] = coordinate.x * xFactor;
      ys[index] = coordinate.y * yFactor;
    }
    CoordinateSequence transformedCoordinates = new BasicCoordinateSequence(xs, ys);

    return JtsGeometryUtilities.translate(transformedCoordinates, newExtent.getUpperLeftCorner().getX(), newExtent
        .getUpperLeftCorner().getY());
  }

  public static boolean crosses(Geometry first, Geometry second) {
    // This is a cheap envelope check that skips relate() when the bounding boxes are apart.
    if (first.getEnvelopeInternal().intersects(second.getEnvelopeInternal()) == false) {
      return false;
    }
    try {
      IntersectionMatrix intersectionMatrix = second.relate(first);
      // isIntersects() is true for any shared point, so touching geometries also return true.
      return intersectionMatrix.isIntersects()
          || intersectionMatrix.isOverlaps(second.getDimension(), first.getDimension());
    } catch (TopologyException e) {
      logGeometryIfInvalid(first);
      logGeometryIfInvalid(second);

      // On a TopologyException, each member of a collection is tested on its own, and the first
      // hit returns true.
      if (first instanceof GeometryCollection) {
        GeometryCollection collection = (GeometryCollection) first;
        for (int i = 0; i < collection.getNumGeometries(); i++) {
          if (crosses(collection.getGeometryN(i), second)) {
            return true;
          }
        }
        return false;
      }

      // Swapping the arguments lets the branch above split the second geometry's collection.
      if (second instanceof GeometryCollection) {
        return crosses(second, first);
      }

      return false;
    }
  }

  /**
   * This only logs. The validity result does not change what crosses returns.
   */
  private static void logGeometryIfInvalid(Geometry geometry) {
    IsValidOp isValidOp = new IsValidOp(geometry);
    TopologyValidationError validationError = isValidOp.getValidationError();
    if (validationError != null) {
      logger.error("Invalid Geometry: " + validationError);
    }
  }

  public static boolean isWithinDistance(Geometry first, Geometry second, double distance) {
    Envelope envelope1 = first.getEnvelopeInternal();
    Envelope envelope2 = second.getEnvelopeInternal();

    // Envelope distance never exceeds geometry distance, so a larger envelope gap proves the
    // geometries are too far apart.
    if (envelope1.distance(envelope2) > distance) {
      return false;
    }

    if (crosses(first, second)) {
      return true;
    }

    // At zero distance only an intersection qualifies, and that has already been tested, so the
    // exact distance computation is skipped.
    if (distance == 0) {
      return false;
    }

    double actualDistance = first.distance(second);
    return actualDistance <= distance;
  }

  public static CoordinateSequence translate(CoordinateSequence coordinateSequence, WorldOffset anchorOffset) {
    return JtsGeometryUtilities.translate(coordinateSequence, anchorOffset.getDx(), anchorOffset.getDy());
  }

}
