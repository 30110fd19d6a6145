/*
 * Axis-aligned ellipse stored as a center point plus a width and a height. The extent is computed
 * from those three values. Resize simply takes the center and size of the target box, so reading
 * the extent after a resize is built from that box's center, width and height.
 */
package de.gallanix.gis.gisterm.map.layer.sketch.geometry;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.gcore.WorldBox;

import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.lang.builder.EqualsBuilder;

public class OvalSketchGeometry extends AbstractSketchGeometry {

  private Point center;
  private double height;
  private double width;

  public OvalSketchGeometry(Point center, double width, double height) {
    Ensure.ensureArgumentNotNull(center);
    this.center = center;
    this.width = width;
    this.height = height;
  }

  public Point getCenter() {
    return center;
  }

  public double getWidth() {
    return width;
  }

  public double getHeight() {
    return height;
  }

  @Override
  public void accept(ISketchGeometryVisitor visitor) {
    visitor.visitOvalGeometry(this);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof OvalSketchGeometry)) {
      return false;
    }
    return EqualsBuilder.reflectionEquals(this, obj);
  }

  @Override
  public int hashCode() {
    // Uses only the center; equal ovals still hash alike because equals also compares the center,
    // along with width and height.
    return center.hashCode();
  }

  @Override
  public void translate(double x, double y) {
    center = JtsGeometryUtilities.translate(center, x, y);
  }

  @Override
  public boolean isResizable() {
    return true;
  }

  @Override
  public void resize(IWorldBox newExtent) {
    this.center = newExtent.getCenter();
    this.width = newExtent.getWidth();
    this.height = newExtent.getHeight();
  }

  @Override
  public IWorldBox getExtent() {
    double x = getCenter().getX();
    double y = getCenter().getY();
    // Half of each size goes either way from the center: center (10, 20), width 4 and height 2
    // give the arguments 8, 21, 12, 19.
    return new WorldBox(x - getWidth() / 2.0, y + getHeight() / 2.0, x + getWidth() / 2.0, y
        - getHeight() / 2.0);
  }

}
