package gis.gisterm.gcore;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import net.gallanix.commons.swing.geometry.SmartRectangle;

/**
 * a class managing one passepartout - box
 * can handle its dimensions and coordinates for its corners
 */
public class DisplayBox extends SmartRectangle {

  public DisplayBox(final Rectangle rect) {
    super(rect);
  }

  public DisplayBox(final int ulx, final int uly, final int width, final int height) {
    super(ulx, uly, width, height);
  }

  public DisplayBox(Dimension size) {
    super(0, 0, size.width, size.height);
  }

  /** create a new DisplayBox spanning the 2 given corner points, or null if one of them is missing */
  public static final DisplayBox createFromCorners(Point start, Point end) {
    if ((start == null) || (end == null)) {
      return null;
    }
    final int ulx = min(start.x, end.x);
    final int uly = min(start.y, end.y);
    // Corners with equal x or y give a width or height of 0.
    final int width = max(start.x, end.x) - ulx;
    final int height = max(start.y, end.y) - uly;
    return new DisplayBox(ulx, uly, width, height);
  }

  private static final int min(int i, int j) {
    return (i < j) ? i : j;
  }

  private static final int max(int i, int j) {
    return (i > j) ? i : j;
  }
}
