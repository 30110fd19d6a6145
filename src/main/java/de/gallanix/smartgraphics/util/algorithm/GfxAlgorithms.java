package de.gallanix.smartgraphics.util.algorithm;

import java.awt.Polygon;

/**
 * Outlines of point signatures in pixel coordinates. A signature of a given size fits the circle
 * of that diameter around its center.
 */
public final class GfxAlgorithms {

  private GfxAlgorithms() {
  }

  /**
   * Equilateral triangle with its tip up, its corners on the circle of diameter size.
   */
  public static Polygon createTrianglePolygon(int centerX, int centerY, int size) {
    double r = size / 2.0;
    double halfBase = r * Math.sqrt(3) / 2;
    int top = (int) Math.round(centerY - r);
    int base = (int) Math.round(centerY + r / 2);
    return new Polygon(
        new int[] {centerX, (int) Math.round(centerX + halfBase), (int) Math.round(centerX - halfBase)},
        new int[] {top, base, base}, 3);
  }

  /**
   * Square standing on a corner, its corners on the circle of diameter size.
   */
  public static Polygon createDiamondPolygon(int centerX, int centerY, int size) {
    int r = size / 2;
    return new Polygon(new int[] {centerX, centerX + r, centerX, centerX - r},
        new int[] {centerY - r, centerY, centerY + r, centerY}, 4);
  }

  /**
   * How far the center of a triangle of {@link #createTrianglePolygon(int, int, int)} lies below
   * the middle of its bounding box: the triangle is 3/4 of size high, so an eighth of size.
   */
  public static double calculateLowerTriangleYOffset(double size) {
    return size / 8.0;
  }
}
