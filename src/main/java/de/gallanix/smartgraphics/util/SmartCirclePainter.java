package de.gallanix.smartgraphics.util;

import java.awt.Graphics;

/**
 * Paints circles pixel by pixel with the midpoint algorithm, so that small circles are round and
 * symmetric about their center (unlike drawOval, which is off by a pixel on one side).
 */
public final class SmartCirclePainter {

  private static final SmartCirclePainter INSTANCE = new SmartCirclePainter();

  private SmartCirclePainter() {
  }

  public static SmartCirclePainter getInstance() {
    return INSTANCE;
  }

  /**
   * Outline of the circle with the given diameter in pixels around (centerX, centerY).
   */
  public void drawCircle(Graphics g, int centerX, int centerY, int diameter) {
    int r = diameter / 2;
    int x = r;
    int y = 0;
    int error = 1 - r;
    while (x >= y) {
      plotOctants(g, centerX, centerY, x, y);
      y++;
      if (error < 0) {
        error += 2 * y + 1;
      }
      else {
        x--;
        error += 2 * (y - x) + 1;
      }
    }
  }

  /**
   * Filled circle with the given diameter in pixels around (centerX, centerY).
   */
  public void fillCircle(Graphics g, int centerX, int centerY, int diameter) {
    int r = diameter / 2;
    int x = r;
    int y = 0;
    int error = 1 - r;
    while (x >= y) {
      g.drawLine(centerX - x, centerY + y, centerX + x, centerY + y);
      g.drawLine(centerX - x, centerY - y, centerX + x, centerY - y);
      g.drawLine(centerX - y, centerY + x, centerX + y, centerY + x);
      g.drawLine(centerX - y, centerY - x, centerX + y, centerY - x);
      y++;
      if (error < 0) {
        error += 2 * y + 1;
      }
      else {
        x--;
        error += 2 * (y - x) + 1;
      }
    }
  }

  private static void plotOctants(Graphics g, int cx, int cy, int x, int y) {
    plot(g, cx + x, cy + y);
    plot(g, cx - x, cy + y);
    plot(g, cx + x, cy - y);
    plot(g, cx - x, cy - y);
    plot(g, cx + y, cy + x);
    plot(g, cx - y, cy + x);
    plot(g, cx + y, cy - x);
    plot(g, cx - y, cy - x);
  }

  private static void plot(Graphics g, int x, int y) {
    g.drawLine(x, y, x, y);
  }
}
