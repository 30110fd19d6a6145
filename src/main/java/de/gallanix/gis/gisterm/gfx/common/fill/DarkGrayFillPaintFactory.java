/*
 * Dense dot pattern on a 4x2 tile: six of its eight pixels take the foreground color, and only
 * (0,0) and (2,1) keep the background color.
 */
package de.gallanix.gis.gisterm.gfx.common.fill;

import java.awt.Dimension;

public class DarkGrayFillPaintFactory extends AbstractPixelFillPaintFactory {

  public DarkGrayFillPaintFactory(int dpi) {
    super(dpi);
  }

  @Override
  protected void paintTexture(IPixelTexturePaintable g) {
    g.drawPoint(0, 1);
    g.drawPoint(1, 0);
    g.drawPoint(1, 1);
    g.drawPoint(2, 0);
    g.drawPoint(3, 0);
    g.drawPoint(3, 1);
  }

  @Override
  protected Dimension getTextureSize() {
    return new Dimension(4, 2);
  }

}
