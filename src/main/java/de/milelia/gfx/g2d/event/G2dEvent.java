package de.milelia.gfx.g2d.event;

import de.milelia.gfx.g2d.Object2d;

import java.awt.event.MouseEvent;

/**
 * A mouse event on a scene canvas: the object hit (may be null) and, for moves, the distance moved
 * in logical units since the previous event.
 */
public class G2dEvent {

  private final MouseEvent mouseEvent;

  private final Object2d target;

  private final double dx;

  private final double dy;

  public G2dEvent(MouseEvent mouseEvent, Object2d target, double dx, double dy) {
    this.mouseEvent = mouseEvent;
    this.target = target;
    this.dx = dx;
    this.dy = dy;
  }

  public MouseEvent getMouseEvent() {
    return mouseEvent;
  }

  public Object2d getTarget() {
    return target;
  }

  public double getDx() {
    return dx;
  }

  public double getDy() {
    return dy;
  }
}
