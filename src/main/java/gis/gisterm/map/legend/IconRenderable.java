/*
 * Wraps a Swing icon as a legend renderable and paints it scaled from screen resolution to the
 * requested dpi.
 */
package gis.gisterm.map.legend;

import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.ILegendRenderable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import javax.swing.Icon;

import net.gallanix.commons.core.util.Ensure;

public final class IconRenderable implements ILegendRenderable {

  private final Icon icon;

  public IconRenderable(Icon icon) {
    Ensure.ensureArgumentNotNull(icon);
    this.icon = icon;
  }

  @Override
  public void render(Graphics2D graphics, int dpi, Dimension size) {
    // Works on a copy of the graphics so the scale does not leak to the caller; the copy is
    // disposed at the end.
    Graphics2D g = (Graphics2D) graphics.create();
    // Example: a requested 192 dpi over a screen dpi of 96 gives a scale of 2.0; the double cast
    // keeps fractions such as 1.5.
    double scale = dpi / ((double) ImageResolution.SCREEN.getDpi());
    g.scale(scale, scale);
    // The size argument is ignored. The icon is drawn at the origin with a null component, so the
    // icon must not need one.
    icon.paintIcon(null, g, 0, 0);
    g.dispose();
  }

  @Override
  public Dimension getSize() {
    // Size in the icon's own units, before any dpi scaling.
    return new Dimension(icon.getIconWidth(), icon.getIconHeight());
  }

  @SuppressWarnings("deprecation")
  @Deprecated
  @Override
  public Color getForegroundColor() {
    throw new UnsupportedOperationException();
  }
}
