/*
 * Holds one ring or line of a shape as a BasicCoordinateSequence, converting the sequence given to
 * the constructor. The bounding box is built from the x, y and z arrays on first request and then
 * cached. Orientation is decided by CoordinateListUtilities.
 */
package gis.shared.shapefile;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateSequence;

import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;
import de.gallanix.gis.gisterm.geometry.CoordinateListUtilities;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;

import java.io.Serializable;

import net.gallanix.commons.core.util.Ensure;

public class ArcPart implements Serializable {

  private ArcBox boundingBox;

  private final BasicCoordinateSequence coordinateSequence;

  public ArcPart(CoordinateSequence coordinateSequence) {
    Ensure.ensureArgumentNotNull(coordinateSequence);
    this.coordinateSequence = JtsGeometryUtilities.getAsBasicCoordinateSequence(coordinateSequence);
  }

  public int getNumPoints() {
    return coordinateSequence.size();
  }

  @Deprecated
  public APoint[] getAllPoints() {
    APoint[] pts = new APoint[coordinateSequence.size()];
    for (int i = 0; i < pts.length; i++) {
      Coordinate coordinate = coordinateSequence.getCoordinate(i);
      pts[i] = new APoint(coordinate.x, coordinate.y);
    }
    return pts;
  }

  /**
   * Each axis starts at the infinities, so the first point sets both ends. An empty part therefore
   * yields minimums of +infinity and maximums of -infinity. Without a z array every z counts as 0.
   * Example: (1,5) and (3,2) give x 1..3, y 2..5 and z 0..0.
   */
  private ArcBox computeBoundingBox() {
    double minx = Double.POSITIVE_INFINITY;
    double miny = Double.POSITIVE_INFINITY;
    double minz = Double.POSITIVE_INFINITY;
    double maxx = Double.NEGATIVE_INFINITY;
    double maxy = Double.NEGATIVE_INFINITY;
    double maxz = Double.NEGATIVE_INFINITY;
    double[] xs = coordinateSequence.getXs();
    double[] ys = coordinateSequence.getYs();
    double[] zs = coordinateSequence.getZs();
    int nPoints = xs.length;
    for (int i = 0; i < nPoints; i++) {
      double y = ys[i];
      double x = xs[i];
      double z = zs == null ? 0 : zs[i];
      if (y < miny) {
        miny = y;
      }
      if (x < minx) {
        minx = x;
      }
      if (z < minz) {
        minz = z;
      }
      if (y > maxy) {
        maxy = y;
      }
      if (x > maxx) {
        maxx = x;
      }
      if (z > maxz) {
        maxz = z;
      }
    }
    return new ArcBox(minx, miny, minz, maxx, maxy, maxz);
  }

  /**
   * Clockwise means that the ArcPart has a "counter-clockwise" orientation in terms of coordinate
   * system, where the Y-axis grows from top to bottom. Since most computations are done in a
   * "normal" coordinate system where Y points up, "clockwise" means to have a "counter-clockwise"
   * orientation in this system.
   */
  public boolean isClockwise() {
    // Clockwise is the negation of positive orientation, so any part that is not positively
    // oriented counts as clockwise.
    return !CoordinateListUtilities.isOrientationPositive(coordinateSequence);
  }

  public BasicCoordinateSequence getCoordinates() {
    return coordinateSequence;
  }

  /**
   * The box is computed on the first call; later calls return the same box.
   */
  public ArcBox getBoundingBox() {
    if (boundingBox == null) {
      boundingBox = computeBoundingBox();
    }
    return boundingBox;
  }
}
