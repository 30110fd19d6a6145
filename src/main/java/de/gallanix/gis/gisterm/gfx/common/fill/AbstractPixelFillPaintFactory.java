/*
 * Base for pixel patterns: subclasses name unscaled pattern pixels on a PixelTexturePaintable,
 * which draws each one as a square scaled to the factory's dpi.
 */
package de.gallanix.gis.gisterm.gfx.common.fill;

import java.awt.Graphics2D;

public abstract class AbstractPixelFillPaintFactory extends AbstractFillPaintFactory {

  public AbstractPixelFillPaintFactory(int dpi) {
    super(dpi);
  }

  @Override
  protected void paintTexture(Graphics2D g) {
    paintTexture(new PixelTexturePaintable(g, getScale()));
  }

  protected abstract void paintTexture(IPixelTexturePaintable paintable);
}
