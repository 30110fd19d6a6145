/*
 * Sparse dot pattern: a 4x3 tile with only (2,0) and (0,1) in the foreground, so two of its twelve
 * pixels are covered.
 */
package de.gallanix.gis.gisterm.gfx.common.fill;

import java.awt.Dimension;

public class LightGrayFillPaintFactory extends AbstractPixelFillPaintFactory {

  public LightGrayFillPaintFactory(int dpi) {
    super(dpi);
  }

  @Override
  protected void paintTexture(IPixelTexturePaintable g) {
    g.drawPoint(2, 0);
    g.drawPoint(0, 1);
  }

  @Override
  protected Dimension getTextureSize() {
    return new Dimension(4, 3);
  }
}
