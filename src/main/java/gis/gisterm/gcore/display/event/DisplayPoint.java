/*
 * Immutable holder for one cursor position in three forms: the raw AWT screen point, the same
 * point with the view rotation removed, and its world coordinate. None of the three may be null.
 */
package gis.gisterm.gcore.display.event;

import com.vividsolutions.jts.geom.Point;

import net.gallanix.commons.core.util.Ensure;

public class DisplayPoint {

  private final java.awt.Point rawScreenPoint;
  private final java.awt.Point rotatedScreenPoint;
  private final Point worldPoint;

  public DisplayPoint(
      final java.awt.Point rawScreenPoint,
      final java.awt.Point rotatedScreenPoint,
      final Point worldPoint) {
    Ensure.ensureArgumentNotNull(rawScreenPoint);
    Ensure.ensureArgumentNotNull(rotatedScreenPoint);
    Ensure.ensureArgumentNotNull(worldPoint);
    this.rawScreenPoint = rawScreenPoint;
    this.rotatedScreenPoint = rotatedScreenPoint;
    this.worldPoint = worldPoint;
  }

  public java.awt.Point getRawScreenPoint() {
    return rawScreenPoint;
  }

  /**
   * Returns the rotated point, not the raw one; the point and label create modes convert this
   * rotated point into world coordinates.
   */
  public java.awt.Point getScreenPoint() {
    return rotatedScreenPoint;
  }

  public Point getWorldPoint() {
    return worldPoint;
  }
}
