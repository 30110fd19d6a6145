/*
 * Base for line patterns: subclasses give unscaled line coordinates to a LineTexturePaintable and
 * draw with a stroke whose width follows the dpi scale.
 */
package de.gallanix.gis.gisterm.gfx.common.fill;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

public abstract class AbstractLineFillPaintFactory extends AbstractFillPaintFactory {

  public AbstractLineFillPaintFactory(int dpi) {
    super(dpi);
  }

  @Override
  protected void paintTexture(Graphics2D g) {
    // The stroke width equals the scale, e.g. 2.0 at double screen dpi, so lines stay as thick
    // relative to the tile as at screen resolution.
    g.setStroke(new BasicStroke((float)getScale(), BasicStroke.CAP_SQUARE, BasicStroke.JOIN_BEVEL));
    paintTexture(new LineTexturePaintable(g, getScale()));
  }

  protected abstract void paintTexture(ILineTexturePaintable paintable);
}
