package de.milelia.gfx;

import java.awt.Graphics;
import java.awt.Point;

/**
 * Small drawing helpers.
 */
public final class GfxTools {

  /** length of an arrow head's sides in pixels */
  private static final double HEAD_LENGTH = 10;

  /** half opening angle of an arrow head */
  private static final double HEAD_ANGLE = Math.PI / 8;

  private GfxTools() {
  }

  /**
   * Open arrow head at <code>to</code>, pointing away from <code>from</code>.
   */
  public static void paintArrow(Graphics g, Point from, Point to) {
    int[][] head = arrowHead(from, to);
    g.drawLine(to.x, to.y, head[0][0], head[1][0]);
    g.drawLine(to.x, to.y, head[0][1], head[1][1]);
  }

  /**
   * Filled arrow head at <code>to</code>, pointing away from <code>from</code>.
   */
  public static void paintArrowFilled(Graphics g, Point from, Point to) {
    int[][] head = arrowHead(from, to);
    g.fillPolygon(new int[] {to.x, head[0][0], head[0][1]}, new int[] {to.y, head[1][0], head[1][1]}, 3);
  }

  /** x and y of the two back corners of the head */
  private static int[][] arrowHead(Point from, Point to) {
    double angle = Math.atan2(to.y - from.y, to.x - from.x);
    int[][] corners = new int[2][2];
    for (int i = 0; i < 2; i++) {
      double a = angle + Math.PI + (i == 0 ? HEAD_ANGLE : -HEAD_ANGLE);
      corners[0][i] = (int) Math.round(to.x + HEAD_LENGTH * Math.cos(a));
      corners[1][i] = (int) Math.round(to.y + HEAD_LENGTH * Math.sin(a));
    }
    return corners;
  }
}
