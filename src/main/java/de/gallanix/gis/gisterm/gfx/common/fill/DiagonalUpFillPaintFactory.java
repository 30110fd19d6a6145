package de.gallanix.gis.gisterm.gfx.common.fill;

import java.awt.Dimension;

public class DiagonalUpFillPaintFactory extends AbstractLineFillPaintFactory {

  public DiagonalUpFillPaintFactory(int dpi) {
    super(dpi);
  }

  @Override
  protected Dimension getTextureSize() {
    return new Dimension(12, 12);
  }

  /**
   * The half segments join across tile edges: (12,6) continues at (0,6) of the next tile, giving
   * unbroken up-sloping lines.
   */
  @Override
  protected void paintTexture(ILineTexturePaintable g) {
    // Linie von rechts oben nach links unten
    g.drawLine(6, 0, 0, 6);

    // Linie von links unten nach rechts oben
    g.drawLine(6, 12, 12, 6);
  }
}
