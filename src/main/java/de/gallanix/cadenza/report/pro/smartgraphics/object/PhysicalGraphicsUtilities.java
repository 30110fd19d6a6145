/*
 * Draws a placeholder text by painting it into an off-screen ARGB image, sized from the area at
 * the zoomed screen resolution. The image is then handed to the physical graphics, which places it
 * into that same area.
 */
package de.gallanix.cadenza.report.pro.smartgraphics.object;

import de.gallanix.lib.basics.measure.PhysicalArea;

import de.gallanix.smartgraphics.renderer.IPhysicalGraphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * Drawing helpers for physical graphics.
 */
public final class PhysicalGraphicsUtilities
{
  private static final int SCREEN_DPI = 96;

  private PhysicalGraphicsUtilities()
  {
  }

  /** Draws a grey text centred in the area, e.g. while its content is being computed. */
  public static void drawIndicatorText(IPhysicalGraphics graphics, String text, PhysicalArea area)
  {
    // At zoom 1.5 this gives round(96 * 1.5) = 144 dpi. The floor of 1 keeps very small zoom
    // factors from producing a zero resolution.
    int dpi = (int) Math.max(1, Math.round(SCREEN_DPI * graphics.getZoomFactor()));
    int width = Math.max(1, area.getWidth().getInDots(dpi));
    // Each side is at least one pixel, because BufferedImage rejects a width or height of zero.
    int height = Math.max(1, area.getHeight().getInDots(dpi));
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    try
    {
      g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      // The font size is a third of the image height, kept between 8 and 14. A 30-pixel height
      // gives 10, and a 60-pixel height gives 14.
      g.setFont(new Font(Font.SANS_SERIF, Font.ITALIC, Math.max(8, Math.min(height / 3, 14))));
      g.setColor(Color.GRAY);
      FontMetrics metrics = g.getFontMetrics();
      // The x position is clamped at 0, so text wider than the image starts at the left edge and
      // is cut off on the right. The baseline sits at (height + ascent) / 2, which centres the
      // ascent vertically.
      g.drawString(text, Math.max(0, (width - metrics.stringWidth(text)) / 2), (height + metrics.getAscent()) / 2);
    }
    finally
    {
      g.dispose();
    }
    graphics.drawImage(image, area);
  }
}
