package de.gallanix.gis.gisterm.gfx.common.fill;

import java.awt.Dimension;

public class HorizontalFillPaintFactory extends AbstractLineFillPaintFactory {

  public HorizontalFillPaintFactory(int dpi) {
    super(dpi);
  }

  @Override
  protected Dimension getTextureSize() {
    return new Dimension(6, 6);
  }

  @Override
  protected void paintTexture(ILineTexturePaintable g) {
    // One line at y = 3 in a 6-high tile gives horizontal lines 6 units apart.
    g.drawLine(0, 3, 6, 3);
  }

}
