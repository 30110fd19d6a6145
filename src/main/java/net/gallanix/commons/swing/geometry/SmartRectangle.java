package net.gallanix.commons.swing.geometry;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Rectangle with access to its corners: upper left (ulx, uly) and lower right (lrx, lry).
 */
public class SmartRectangle extends Rectangle
{
  public SmartRectangle(final Rectangle rectangle)
  {
    super(rectangle);
  }

  public SmartRectangle(final int x, final int y, final int width, final int height)
  {
    super(x, y, width, height);
  }

  public int getUlx()
  {
    return x;
  }

  public int getUly()
  {
    return y;
  }

  public int getLrx()
  {
    return x + width;
  }

  public int getLry()
  {
    return y + height;
  }

  public Point getCenter()
  {
    return new Point(x + width / 2, y + height / 2);
  }

  /** A copy moved by the given distances. */
  public SmartRectangle createTranslated(final int dx, final int dy)
  {
    return new SmartRectangle(x + dx, y + dy, width, height);
  }
}
