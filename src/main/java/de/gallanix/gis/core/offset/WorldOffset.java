/*
 * Immutable 2D displacement in world coordinates that can be accumulated, rotated and applied to
 * points. EMPTY is the zero offset.
 */
package de.gallanix.gis.core.offset;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.BasicPoint;

public class WorldOffset {

  public static final WorldOffset EMPTY = new WorldOffset(0.0, 0.0);

  private final double dy;
  private final double dx;

  public WorldOffset(double dx, double dy) {
    this.dx = dx;
    this.dy = dy;
  }

  public final double getDx() {
    return dx;
  }

  public final double getDy() {
    return dy;
  }

  public final WorldOffset createMoved(double ddx, double ddy) {
    return new WorldOffset(dx + ddx, dy + ddy);
  }

  public Point getMovedPoint(Point jtsPoint) {
    return new BasicPoint(jtsPoint.getX() + dx, jtsPoint.getY() + dy);
  }

  /**
   * Uses exact comparison, so a tiny rounding residue counts as non-empty.
   */
  public boolean isEmpty() {
    return dy == 0.0 && dx == 0.0;
  }

  /**
   * Rotates by alpha radians with the standard 2D rotation matrix; for example, (1,0) rotated by
   * π/2 gives about (0,1).
   */
  public WorldOffset getRotated(double alpha) {
    double cosT = Math.cos(alpha);
    double sinT = Math.sin(alpha);

    return new WorldOffset(this.dx * cosT - this.dy * sinT, this.dx * sinT + this.dy * cosT);
  }

  @Override
  public String toString() {
    return "Offset{" + dx + ";" + dy + "}";
  }

}
