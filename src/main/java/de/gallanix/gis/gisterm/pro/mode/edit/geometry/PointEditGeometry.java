/*
 * Wraps one non-null JTS Point as an edit geometry of type POINT; the deprecated getPoint and
 * getAsGeometry return the same stored instance.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.geometry;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;

import net.gallanix.commons.core.util.Ensure;

public class PointEditGeometry extends EditGeometry {

  private final Point point;

  public PointEditGeometry(Point point) {
    super(EditGeometryType.POINT);
    Ensure.ensureArgumentNotNull(point);
    this.point = point;
  }

  @Deprecated
  public Point getPoint() {
    return point;
  }

  @Override
  public Point getAsGeometry() {
    return point;
  }
}
