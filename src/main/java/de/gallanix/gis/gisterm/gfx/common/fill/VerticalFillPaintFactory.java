/*
 * Vertical hatching: one line down the middle column of a 6x6 tile, which repeats every 6 units
 * horizontally once tiled.
 */
package de.gallanix.gis.gisterm.gfx.common.fill;

import java.awt.Dimension;

public class VerticalFillPaintFactory extends AbstractLineFillPaintFactory {

  public VerticalFillPaintFactory(int dpi) {
    super(dpi);
  }

  @Override
  protected Dimension getTextureSize() {
    return new Dimension(6, 6);
  }

  @Override
  protected void paintTexture(ILineTexturePaintable g) {
    // Vertikale Linie in der mitte
    g.drawLine(3, 0, 3, 6);
  }
}
