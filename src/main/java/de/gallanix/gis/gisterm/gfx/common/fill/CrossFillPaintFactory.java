/*
 * Draws a grid pattern: a 6x6 tile with one line along its left edge and one along its top edge,
 * which repeat as a cross-hatch once tiled.
 */
package de.gallanix.gis.gisterm.gfx.common.fill;

import java.awt.Dimension;

public class CrossFillPaintFactory extends AbstractLineFillPaintFactory {

  public CrossFillPaintFactory(int dpi) {
    super(dpi);
  }

  @Override
  protected Dimension getTextureSize() {
    return new Dimension(6, 6);
  }

  @Override
  protected void paintTexture(ILineTexturePaintable g) {
    // Vertikale Linie (links)
    g.drawLine(0, 0, 0, 6);

    // Horizontale Linie
    g.drawLine(0, 0, 6, 0);
  }

}
