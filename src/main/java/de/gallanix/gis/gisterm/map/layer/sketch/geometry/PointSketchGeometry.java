/*
 * Single sketch point that can be moved but not resized; its extent is a box with the point as
 * both corners.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.geometry;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.gcore.WorldBox;

import net.gallanix.commons.core.util.Ensure;

public class PointSketchGeometry extends AbstractSketchGeometry {

  private Point point;

  public PointSketchGeometry(Point point) {
    Ensure.ensureArgumentNotNull(point);
    this.point = point;
  }

  public Point getPoint() {
    return point;
  }

  @Override
  public void accept(ISketchGeometryVisitor visitor) {
    visitor.visitPointGeometry(this);
  }

  @Override
  public void translate(double x, double y) {
    point = JtsGeometryUtilities.translate(point, x, y);
  }

  @Override
  public boolean isResizable() {
    // Callers need to check this before calling resize, which throws for points.
    return false;
  }

  @Override
  public void resize(IWorldBox newExtent) {
    // Throws unconditionally, matching isResizable returning false.
    throw new UnsupportedOperationException("Points must not be resized");
  }

  @Override
  public IWorldBox getExtent() {
    return new WorldBox(point, point);
  }

}
