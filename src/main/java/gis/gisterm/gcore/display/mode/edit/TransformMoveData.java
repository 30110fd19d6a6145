/*
 * Holds the current screen point of a move drag; both the constructor and the setter reject null,
 * so getCurrentPoint never returns null.
 */
package gis.gisterm.gcore.display.mode.edit;

import java.awt.Point;

import net.gallanix.commons.core.util.Ensure;

public class TransformMoveData {

  private Point point;

  public TransformMoveData(Point point) {
    Ensure.ensureArgumentNotNull(point);
    setCurrentPoint(point);
  }

  public void setCurrentPoint(Point point) {
    Ensure.ensureArgumentNotNull(point);
    this.point = point;
  }

  public Point getCurrentPoint() {
    return point;
  }

}
