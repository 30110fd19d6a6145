package de.gallanix.gis.gisterm.gfx.common.fill;

import java.awt.Dimension;

public class DiagonalCrossFillPaintFactory extends AbstractLineFillPaintFactory {

  public DiagonalCrossFillPaintFactory(int dpi) {
    super(dpi);
  }

  @Override
  protected Dimension getTextureSize() {
    // Both full corner-to-corner diagonals of a 12x12 tile; when repeated they form a diagonal
    // lattice.
    return new Dimension(12, 12);
  }

  @Override
  protected void paintTexture(ILineTexturePaintable g) {
    // Linie von Oben links nach Unten rechts
    g.drawLine(0, 0, 12, 12);

    // Linie von Unten links nach Oben rechts
    g.drawLine(0, 12, 12, 0);
  }
}
