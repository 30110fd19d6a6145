/*
 * Computes a map scale denominator from the display size in pixels, the world extent and the
 * screen resolution.
 */
package gis.gisterm.map.scale;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import java.awt.Dimension;

public class ScaleElements {

  private ScaleElements() {
    // prevent instances
  }

  public static double computeScale(Dimension mapDisplay, IWorldBox mapWorld, double screenRes) {
    // Pixels divided by dots per inch gives inches, and 0.0254 turns that into meters, e.g. 960
    // pixels at 96 dpi is 0.254 m; a 2540-unit-wide world gives 10000. The larger axis value is
    // returned so that both axes fit.
    final double mapXinMeter = 0.0254 * mapDisplay.getWidth() / screenRes;
    final double mapYinMeter = 0.0254 * mapDisplay.getHeight() / screenRes;
    final double scaleX = mapWorld.getWidth() / mapXinMeter;
    final double scaleY = mapWorld.getHeight() / mapYinMeter;
    return Math.max(scaleX, scaleY);
  }

}
