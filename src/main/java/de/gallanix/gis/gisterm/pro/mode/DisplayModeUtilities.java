/*
 * Static helpers that convert between world and screen coordinates through an ITransformation.
 * World coordinate arrays become a screen polyline, a world point becomes an AWT point, and a
 * display rectangle becomes a world box.
 */
package de.gallanix.gis.gisterm.pro.mode;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;

import gis.gisterm.gcore.Polyline;
import gis.gisterm.gcore.WorldBox;

import java.awt.Point;

import net.gallanix.commons.swing.geometry.SmartRectangle;

public class DisplayModeUtilities {

  private DisplayModeUtilities() {
    // Do nothing.
  }

  /**
   * Iterates over the length of x, so y must be at least as long as x. Empty arrays give an empty
   * polyline.
   */
  public static Polyline createScreenPolyline(double[] x, double[] y, ITransformation transformation) {
    Polyline screenPolyline = new Polyline();
    for (int i = 0; i < x.length; i++) {
      BasicPoint worldPoint = new BasicPoint(x[i], y[i]);
      java.awt.Point screenPoint = toScreenPoint(transformation, worldPoint);
      screenPolyline.addVertex(screenPoint);
    }
    return screenPolyline;
  }

  public static java.awt.Point toScreenPoint(
      ITransformation transformation,
      com.vividsolutions.jts.geom.Point worldPoint) {
    int screenX = transformation.transformX(worldPoint.getX());
    int screenY = transformation.transformY(worldPoint.getY());
    return new java.awt.Point(screenX, screenY);
  }

  /**
   * Retransforms two opposite corners, (x, y) and (x + width, y + height). For example, a box at
   * 10,20 sized 30 by 40 uses device corners 10,20 and 40,60.
   */
  public static WorldBox createWorldBox(SmartRectangle displayBox, ITransformation t) {
    return new WorldBox(t.retransformDoubleX(displayBox.x), t
        .retransformDoubleY(displayBox.y), t.retransformDoubleX(displayBox.x + displayBox.width), t
        .retransformDoubleY(displayBox.y + displayBox.height));
  }
}
