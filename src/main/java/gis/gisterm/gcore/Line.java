package gis.gisterm.gcore;

import java.awt.Point;

/**
 * A line between two screen points, from (ulx, uly) to (lrx, lry).
 */
public class Line implements Cloneable {

  public int ulx, uly, lrx, lry;

  public Line(int startX, int startY, int endX, int endY) {
    this.ulx = startX;
    this.uly = startY;
    this.lrx = endX;
    this.lry = endY;
  }

  public Line(Point start, Point end) {
    this(start.x, start.y, end.x, end.y);
  }

  @Override
  public Object clone() {
    try {
      return super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public String toString() {
    return "Line[" + ulx + "," + uly + " - " + lrx + "," + lry + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
  }
}
