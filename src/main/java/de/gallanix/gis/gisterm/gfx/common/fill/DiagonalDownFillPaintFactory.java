package de.gallanix.gis.gisterm.gfx.common.fill;

import java.awt.Dimension;

public class DiagonalDownFillPaintFactory extends AbstractLineFillPaintFactory {

  public DiagonalDownFillPaintFactory(int dpi) {
    super(dpi);
  }

  @Override
  protected Dimension getTextureSize() {
    return new Dimension(12, 12);
  }

  /**
   * The two half segments meet across tile edges: (12,6) continues at (0,6) of the next tile,
   * giving unbroken down-sloping lines.
   */
  @Override
  protected void paintTexture(ILineTexturePaintable g) {
    // Linie von links oben nach rechts unten (obere Hälfte)
    g.drawLine(6, 0, 12, 6);

    // Linie von links oben nach rechts unten (untere Hälfte)
    g.drawLine(6, 12, 0, 6);
  }
}
