/*
 * Computes a label's rotation angle in degrees for a feature. If rotation is disabled the angle is
 * 0. Otherwise a visitor over the configured rotation type either derives the angle from where the
 * anchor lies relative to the geometry or reads it from a numeric attribute. The anonymous visitor
 * writes its result into a one-element array, because a captured local cannot be reassigned. The
 * geometric cases go through getAngle, which measures clockwise from the positive y axis.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.label;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.operation.distance.DistanceOp;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelRotationProperties;
import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelRotationType;
import de.gallanix.gis.gisterm.map.layer.feature.label.IFeatureLabelRotationTypeVisitor;

import net.gallanix.commons.core.util.Ensure;

public class DefaultFeatureLabelRotationProvider implements IFeatureLabelRotationProvider {

  private final FeatureLabelRotationProperties properties;

  public DefaultFeatureLabelRotationProvider(FeatureLabelRotationProperties properties) {
    Ensure.ensureArgumentNotNull(properties);
    this.properties = properties;
  }

  @Override
  public double getRotationAngle(final IFeatureProxy feature, final Point anchorPoint, final Geometry geometry) {
    if (!properties.isEnabled()) {
      return 0;
    }
    // This is the visitor's only way to return a value; every branch of both visit methods writes
    // slot 0.
    final double[] angles = new double[1];
    properties.getType().accept(new IFeatureLabelRotationTypeVisitor() {
      @Override
      public void visitByGeometry(FeatureLabelRotationType visitedType) {
        // Element 0 lies on the geometry and element 1 on the anchor point.
        Coordinate[] coordinates = DistanceOp.closestPoints(geometry, anchorPoint);
        double distance = coordinates[0].distance(coordinates[1]);
        // The tolerance scales with the envelope. For a 100 by 50 envelope it is 1.5e-6, and any
        // distance at or below it counts as the anchor lying on the geometry.
        double epsilon = (geometry.getEnvelopeInternal().getHeight() + geometry.getEnvelopeInternal().getWidth()) * 1e-8;
        if (distance <= epsilon) {
          final Geometry[] allGeometries = JtsGeometryUtilities.getAllGeometries(geometry);
          final Geometry nearestGeometry = JtsGeometryUtilities.getNearestGeometry(allGeometries, anchorPoint);
          // Only a line part yields an angle across the line at the anchor; any other nearest part
          // gives 0.
          if (nearestGeometry instanceof LineString) {
            LineString lineString = (LineString) nearestGeometry;
            angles[0] = Math.toDegrees(getNormaleAngleWithPointOnLine(lineString, anchorPoint));
          }
          else {
            angles[0] = 0;
          }
        }
        else {
          // When the anchor lies off the geometry, the angle follows the direction from the
          // closest point on the geometry to the anchor.
          double dx = coordinates[1].x - coordinates[0].x;
          double dy = coordinates[1].y - coordinates[0].y;
          angles[0] = Math.toDegrees(getAngle(dx, dy));
        }
      }

      @Override
      public void visitByAttribute(FeatureLabelRotationType visitedType) {

        String attributeName = properties.getAttributeName();
        if (attributeName == null) {
          angles[0] = 0;
          return;
        }

        // The number is returned unchanged as degrees; a missing or non-numeric value gives 0.
        final Object value = feature.getAttributeValue(attributeName);
        if (value instanceof Number) {
          final Number number = (Number) value;
          angles[0] = number.doubleValue();
        }
        else {
          angles[0] = 0;
        }
      }
    });
    return angles[0];
  }

  /**
   * Passing (dy, -dx) rotates the nearest segment's direction by 90 degrees, so the angle is
   * perpendicular to the line. A segment running east yields south, which is pi.
   */
  private double getNormaleAngleWithPointOnLine(final LineString lineString, final Point point) {
    final LineSegment nearestLineSegment = JtsGeometryUtilities.getNearestLineSegment(lineString, point);
    double dx = nearestLineSegment.getCoordinate(1).x - nearestLineSegment.getCoordinate(0).x;
    double dy = nearestLineSegment.getCoordinate(1).y - nearestLineSegment.getCoordinate(0).y;
    return getAngle(dy, -dx);
  }

  /**
   * Returns radians clockwise from the positive y axis, in the range 0 inclusive to 2 pi
   * exclusive. For example, (1, 1) gives pi/4, (-1, -1) gives 5pi/4, (-1, 0) gives 3pi/2, and (0,
   * 0) falls into the pi branch.
   */
  private static double getAngle(double dx, double dy) {
    if (dx == 0) {
      return dy > 0 ? 0 : Math.PI;
    }
    double alpha = Math.atan(dy / dx);
    if (dx > 0) {
      return Math.PI / 2 - alpha;
    }
    return 3 / 2d * Math.PI - alpha;
  }

}
