/*
 * Checkerboard on a 2x2 tile: pixels (0,1) and (1,0) take the foreground color and the other two
 * keep the background, covering half the area.
 */
package de.gallanix.gis.gisterm.gfx.common.fill;

import java.awt.Dimension;

public class GrayFillPaintFactory extends AbstractPixelFillPaintFactory {

  public GrayFillPaintFactory(int dpi) {
    super(dpi);
  }

  @Override
  protected void paintTexture(IPixelTexturePaintable g) {
    g.drawPoint(0, 1);
    g.drawPoint(1, 0);
  }

  @Override
  protected Dimension getTextureSize() {
    return new Dimension(2, 2);
  }

}
