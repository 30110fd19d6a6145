package gis.gisterm.gcore.display.algorithm;

import java.awt.Rectangle;

/**
 * A collection of frequently used methods for implementers of {@code IMapMouseTool}s.
 */
public class MapMouseToolUtilities {

  /**
   * Returns true if the given rectangle is too small to be a useful selection rectangle in the map.
   * 
   * @param rectangle
   *          a rectangle point on screen-coordinates
   * @return {@code true} if the rectangle can be interpreted as a point or {@code false} otherwise
   */
  public static boolean isPointRectangle(Rectangle rectangle) {
    // One side under 4 pixels is enough, so a 100 x 3 drag still counts as a point.
    return (rectangle.width < 4 || rectangle.height < 4);
  }
}
