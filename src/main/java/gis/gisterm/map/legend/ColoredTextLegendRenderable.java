/*
 * A legend entry that draws a single colored text in its own font and color, with an optional
 * scale factor for the font size.
 */
package gis.gisterm.map.legend;

import de.gallanix.lib.gui.text.IColoredText;

import gis.gisterm.gcore.ILegendRenderable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.fontchooser.util.FontUtilities;

public final class ColoredTextLegendRenderable implements ILegendRenderable {

  private final IColoredText coloredText;

  public ColoredTextLegendRenderable(IColoredText coloredText) {
    Ensure.ensureArgumentNotNull(coloredText);
    this.coloredText = coloredText;
  }

  @Override
  public void render(Graphics2D graphics, int dpi, Dimension size) {
    // Delegates with a factor of 1, which keeps the font unchanged.
    render(graphics, dpi, size, 1);
  }

  public void render(Graphics2D graphics, int dpi, Dimension size, double scaleFactor) {
    final Font font = coloredText.getFont();
    // At factor 1 the original font is used. Otherwise a font is derived with a scaled point size,
    // so a 12 pt font at factor 1.5 becomes 18 pt.
    if (scaleFactor == 1) {
      graphics.setFont(font);
    }
    else {
      graphics.setFont(font.deriveFont((float) (scaleFactor * font.getSize())));
    }
    graphics.setColor(coloredText.getColor());
    // Drawing at y = ascent puts the top of the text at the graphics origin rather than its
    // baseline.
    final int ascent = graphics.getFontMetrics().getAscent();
    graphics.drawString(coloredText.getText(), 0, ascent);
  }

  @Override
  public Dimension getSize() {
    final Font font = coloredText.getFont();
    // Measures with a shared default render context and the unscaled font, so the size ignores any
    // scale factor given to render.
    Rectangle2D r = font.getStringBounds(coloredText.getText(), FontUtilities.DEFAULT_FONT_RENDER_CONTEXT);
    return r.getBounds().getSize();
  }

  @Override
  @Deprecated
  public Color getForegroundColor() {
    return coloredText.getColor();
  }
}
