package gis.gisterm.map.featurelayer.rendering;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;

import de.gallanix.gis.gisterm.map.layer.feature.rendering.IFeatureRenderingOptions;

import gis.gisterm.gcore.IWorldGraphics;

/**
 * How the features of a layer are drawn: lines can be displaced to the right of their direction
 * by a distance in pixels, so that lines running along the same way stay apart.
 */
public class FeatureRenderingOptions implements IFeatureRenderingOptions {

  private Displacement displacement = Displacement.NONE;

  @Override
  public void setDisplacement(boolean enabled, int distance) {
    displacement = new Displacement(enabled, distance);
  }

  @Override
  public Displacement getDisplacement() {
    return displacement;
  }

  /**
   * The geometry itself, or for lines with an active displacement a copy displaced on screen.
   */
  @Override
  public Geometry getRenderGeometry(Geometry geometry, IWorldGraphics graphics) {
    if (geometry == null || !displacement.isActive() || displacement.getDistance() == 0) {
      return geometry;
    }
    double worldDistance = graphics.getDeviceTransformation().rescaleDoubleX(displacement.getDistance());
    if (geometry instanceof LineString) {
      return displace((LineString) geometry, worldDistance);
    }
    if (geometry instanceof MultiLineString) {
      LineString[] lines = new LineString[geometry.getNumGeometries()];
      for (int i = 0; i < lines.length; i++) {
        lines[i] = displace((LineString) geometry.getGeometryN(i), worldDistance);
      }
      return geometry.getFactory().createMultiLineString(lines);
    }
    return geometry;
  }

  /**
   * Moves each vertex to the right by the distance, corners along the bisector of their segments.
   */
  private static LineString displace(LineString line, double distance) {
    Coordinate[] points = line.getCoordinates();
    if (points.length < 2) {
      return line;
    }
    Coordinate[] displaced = new Coordinate[points.length];
    for (int i = 0; i < points.length; i++) {
      double[] before = i > 0 ? rightNormal(points[i - 1], points[i]) : null;
      double[] after = i < points.length - 1 ? rightNormal(points[i], points[i + 1]) : null;
      double[] normal = before == null ? after : after == null ? before
          : new double[] {before[0] + after[0], before[1] + after[1]};
      double length = Math.hypot(normal[0], normal[1]);
      double scale = 0;
      if (length > 0) {
        double cosHalf = before != null && after != null
            && (before[0] != 0 || before[1] != 0) && (after[0] != 0 || after[1] != 0) ? length / 2 : 1;
        scale = distance / length / Math.max(cosHalf, 0.25);
      }
      displaced[i] = new Coordinate(points[i].x + normal[0] * scale, points[i].y + normal[1] * scale);
    }
    return line.getFactory().createLineString(displaced);
  }

  /** unit vector to the right of the direction from a to b, zero for equal points */
  private static double[] rightNormal(Coordinate a, Coordinate b) {
    double dx = b.x - a.x;
    double dy = b.y - a.y;
    double length = Math.hypot(dx, dy);
    return length == 0 ? new double[] {0, 0} : new double[] {dy / length, -dx / length};
  }
}
