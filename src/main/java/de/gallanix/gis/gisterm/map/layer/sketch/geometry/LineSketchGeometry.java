/*
 * Mutable two-point segment for sketching, held as two JTS points. The extent, resize and the
 * line-string view are all worked out on demand from a temporary BasicLineString built from the
 * two points. Translate and resize store new point objects in the fields.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.geometry;

import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.core.geometry.util.GeometryUtilities;
import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.gcore.WorldBox;

import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.lang.builder.EqualsBuilder;

public class LineSketchGeometry extends AbstractSketchGeometry {

  private Point point2;
  private Point point1;

  public LineSketchGeometry(Point point1, Point point2) {
    Ensure.ensureArgumentNotNull(point1);
    Ensure.ensureArgumentNotNull(point2);
    this.point1 = point1;
    this.point2 = point2;
  }

  @Override
  public void accept(ISketchGeometryVisitor visitor) {
    visitor.visitLineGeometry(this);
  }

  public Point getStartPoint() {
    return point1;
  }

  public Point getEndPoint() {
    return point2;
  }

  /**
   * Builds a fresh two-vertex line on each call, with the start point at index 0 and the end point
   * at index 1; resize relies on that order.
   */
  public LineString getGeometry() {
    return new BasicLineString(new double[] { point1.getX(), point2.getX() }, new double[] {
        point1.getY(), point2.getY() });
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof LineSketchGeometry)) {
      return false;
    }

    // Compares the point fields pairwise, so a line with swapped endpoints is not equal to the
    // original unless both points are equal.
    return EqualsBuilder.reflectionEquals(this, obj);
  }

  @Override
  public int hashCode() {
    // Weighting the end point by 3 makes swapped endpoints usually hash differently, in keeping
    // with the order-sensitive equals.
    return point1.hashCode() + 3 * point2.hashCode();
  }

  @Override
  public void translate(double x, double y) {
    point1 = JtsGeometryUtilities.translate(point1, x, y);
    point2 = JtsGeometryUtilities.translate(point2, x, y);
  }

  @Override
  public boolean isResizable() {
    return true;
  }

  @Override
  public void resize(IWorldBox newExtent) {
    // Hands the two vertices to GeometryUtilities.transform together with the segment's current
    // envelope and newExtent, then reads them back by index.
    CoordinateSequence coordinateSequence = getGeometry().getCoordinateSequence();
    CoordinateSequence newCoordinateSequence = GeometryUtilities.transform(coordinateSequence,
        getExtent(),
        newExtent);
    point1 = new BasicPoint(newCoordinateSequence.getCoordinate(0));
    point2 = new BasicPoint(newCoordinateSequence.getCoordinate(1));
  }

  @Override
  public IWorldBox getExtent() {
    // The box is the envelope of just the two endpoints, so it is computed afresh from the current
    // points on every call.
    return new WorldBox(getGeometry().getEnvelopeInternal());
  }
}
