package de.gallanix.gis.gisterm.gfx.common;

import de.gallanix.commons.animatedinterpolation.AbstractInterpolator;

import gis.gisterm.gcore.WorldBox;

/**
 * Interpoliert zwei gegebene Weltboxen.
 */
public class WorldBoxInterpolator extends AbstractInterpolator<IWorldBox> {

  /**
   * Interpoliert zwischen zwei zu gebenen Weltboxen.
   * 
   * @param s
   *          Ausgangsweltbox, 0%
   * @param e
   *          Endweltbox, 100%
   * @param t
   *          Interpolationsfaktor, liegt zwischen 0.0 und 1.0.
   * @return Neue, interpolierte Weltbox.
   */
  @Override
  public IWorldBox interpolate(IWorldBox s, IWorldBox e, double t) {
    // Each corner value is interpolated on its own with the same factor t. The result's edges
    // therefore move independently between the start box and the end box.
    final double x = interpolate(s.getUlx(), e.getUlx(), t);
    final double y = interpolate(s.getUly(), e.getUly(), t);
    final double w = interpolate(s.getLrx(), e.getLrx(), t);
    final double h = interpolate(s.getLry(), e.getLry(), t);
    return new WorldBox(x, y, w, h);
  }
}
