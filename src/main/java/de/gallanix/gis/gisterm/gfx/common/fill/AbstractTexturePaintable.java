/*
 * Holds the graphics to draw on and the scale for both paintables; getScaled rounds to the nearest
 * int, so 3 at scale 1.5 gives 5.
 */
package de.gallanix.gis.gisterm.gfx.common.fill;

import java.awt.Graphics2D;

public class AbstractTexturePaintable {

  private final Graphics2D graphics;
  private final double scale;

  public AbstractTexturePaintable(Graphics2D graphics, double scale) {
    this.scale = scale;
    this.graphics = graphics;
  }

  protected Graphics2D getGraphics() {
    return graphics;
  }

  protected int getScaled(int value) {
    return (int)Math.round(value * scale);
  }

}
