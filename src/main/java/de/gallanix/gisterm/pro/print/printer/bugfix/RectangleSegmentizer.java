/*
 * Cuts a rectangle into a row-major grid of pieces no larger than a maximum size, working in
 * doubles. It uses the same grid arithmetic as the render context segmentizer but has no world
 * coordinates. The printable wrapper in this package uses it to tile the page.
 */
package de.gallanix.gisterm.pro.print.printer.bugfix;

import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;

import net.gallanix.commons.core.util.Ensure;

public class RectangleSegmentizer {

  private final Dimension2D maxRectangleSize;

  public RectangleSegmentizer(Dimension2D maxSegmentSize) {
    Ensure.ensureArgumentNotNull(maxSegmentSize);
    this.maxRectangleSize = maxSegmentSize;
  }

  public Rectangle2D[] createSegments(Rectangle2D rectangle) {
    // Ceil counts a partial last column. For example, a width of 1100 with a maximum of 512 gives
    // 3 columns of 512, 512 and 76. A zero width gives an empty array.
    int horizontalSegmentCount = (int) Math.ceil(rectangle.getWidth() / maxRectangleSize.getWidth());
    int verticalSegmentCount = (int) Math.ceil(rectangle.getHeight() / maxRectangleSize.getHeight());
    Rectangle2D[] segments = new Rectangle2D[horizontalSegmentCount * verticalSegmentCount];
    for (int yIndex = 0; yIndex < verticalSegmentCount; yIndex++) {
      for (int xIndex = 0; xIndex < horizontalSegmentCount; xIndex++) {
        double segmentDisplayX = rectangle.getX() + xIndex * maxRectangleSize.getWidth();
        double segmentDisplayY = rectangle.getY() + yIndex * maxRectangleSize.getHeight();
        // The min trims the final column and row to the remainder, so the pieces cover the input
        // rectangle without running past its edges.
        double segmentDisplayWidth = Math.min(
            maxRectangleSize.getWidth(),
            rectangle.getWidth() - xIndex * maxRectangleSize.getWidth());
        double segmentDisplayHeight = Math.min(
            maxRectangleSize.getHeight(),
            rectangle.getHeight() - yIndex * maxRectangleSize.getHeight());
        segments[xIndex + yIndex * horizontalSegmentCount] = new Rectangle2D.Double(
            segmentDisplayX,
            segmentDisplayY,
            segmentDisplayWidth,
            segmentDisplayHeight);
      }
    }
    return segments;
  }
}
