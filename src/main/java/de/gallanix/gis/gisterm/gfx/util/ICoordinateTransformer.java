package de.gallanix.gis.gisterm.gfx.util;

import java.awt.geom.Point2D;

public interface ICoordinateTransformer {
  /**
   * Callers pass one array as both src and dst, so transforming in place must work.
   */
  public abstract void transform(
      Point2D.Double[] src,
      int srcOff,
      Point2D.Double[] dst,
      int dstOff,
      int numPts);

}
