/*
 * Rounds both scaled endpoints and draws with the graphics' current stroke, so (0,3)-(6,3) at
 * scale 1.5 becomes (0,5)-(9,5).
 */
package de.gallanix.gis.gisterm.gfx.common.fill;

import java.awt.Graphics2D;

public class LineTexturePaintable extends AbstractTexturePaintable implements ILineTexturePaintable {

  public LineTexturePaintable(Graphics2D graphics, double scale) {
    super(graphics, scale);
  }

  @Override
  public void drawLine(int x1, int y1, int x2, int y2) {
    getGraphics().drawLine(getScaled(x1), getScaled(y1), getScaled(x2), getScaled(y2));
  }

}
