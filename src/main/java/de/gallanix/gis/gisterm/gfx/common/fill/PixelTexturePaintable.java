/*
 * Draws each pattern pixel as a filled square at its scaled position, with side getScaled(1): at
 * scale 1.5, pixel (1,0) becomes a 2x2 square at (2,0), and below scale 0.5 the side rounds to 0
 * and nothing is drawn.
 */
package de.gallanix.gis.gisterm.gfx.common.fill;

import java.awt.Graphics2D;

public class PixelTexturePaintable extends AbstractTexturePaintable implements IPixelTexturePaintable {

  public PixelTexturePaintable(Graphics2D graphics, double scale) {
    super(graphics, scale);
  }

  @Override
  public void drawPoint(int x, int y) {
    int scaledX = getScaled(x);
    int scaledY = getScaled(y);
    int pixelSize = getScaled(1);

    getGraphics().fillRect(scaledX, scaledY, pixelSize, pixelSize);
  }

}
