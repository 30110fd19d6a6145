package de.gallanix.gis.gisterm.pro.map.layer.legendpart;

import gis.gisterm.gcore.ILegendRenderable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * Can be used for legend creations from {@link ILegendLayerProvider}s that cannot create a legend layer.
 */
public final class NullLegendRenderable implements ILegendRenderable {

  @Override
  public void render(Graphics2D graphics, int dpi, Dimension dimension) {}

  @Override
  public Dimension getSize() {
    // Zero size, so it takes no room in the legend layout.
    return new Dimension(0, 0);
  }

  @Override
  @Deprecated
  public Color getForegroundColor() {
    // Callers must not ask this object for a colour.
    throw new UnsupportedOperationException();
  }
}
