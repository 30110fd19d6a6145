/*
 * Paints a base image and then, on each paint, the current value of the license text model in the
 * configured color. The text is wrapped to the width of the license area and clipped to that area.
 * The wrap helper turns the text into lines, which paintIcon draws top-down one font height apart.
 */
package de.gallanix.cadenza.pro.view;

import de.gallanix.cadenza.pro.view.splash.ISplashIconConfiguration;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * Splash image that draws the current license text, word wrapped, into the license area.
 */
public class SplashIcon extends ImageIcon
{
  private final ISplashIconConfiguration configuration;

  public SplashIcon(ISplashIconConfiguration configuration)
  {
    super(configuration.getBaseImage());
    this.configuration = configuration;
  }

  @Override
  public synchronized void paintIcon(Component c, Graphics g, int x, int y)
  {
    super.paintIcon(c, g, x, y);
    String text = configuration.getLicenseTextModel().getValue();
    if (text == null || text.length() == 0)
    {
      return;
    }
    // Draws on a copy of the graphics so that the clip, color and hints do not leak into the
    // caller's painting.
    Graphics2D g2 = (Graphics2D) g.create();
    try
    {
      Rectangle area = configuration.getLicenseArea();
      g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      g2.setColor(configuration.getTextColor());
      g2.clipRect(x + area.x, y + area.y, area.width, area.height);
      FontMetrics metrics = g2.getFontMetrics();
      // Starting at the ascent puts the first line's top at the area's top edge; lines below the
      // area are cut off by the clip.
      int lineY = y + area.y + metrics.getAscent();
      for (String line : wrap(text, metrics, area.width))
      {
        g2.drawString(line, x + area.x, lineY);
        lineY += metrics.getHeight();
      }
    }
    finally
    {
      g2.dispose();
    }
  }

  /** Splits the text at line breaks and between words so that each line fits the width. */
  static List<String> wrap(String text, FontMetrics metrics, int width)
  {
    List<String> lines = new ArrayList<String>();
    for (String paragraph : text.split("\r?\n")) //$NON-NLS-1$
    {
      StringBuilder line = new StringBuilder();
      for (String word : paragraph.split(" ")) //$NON-NLS-1$
      {
        String candidate = line.length() == 0 ? word : line + " " + word; //$NON-NLS-1$
        // A word moves to a new line only when the current line already holds text, so a single
        // word wider than the area stays alone and is clipped. At width 100, "alpha" measuring 40
        // and "alpha beta" measuring 90 share one line.
        if (line.length() > 0 && metrics.stringWidth(candidate) > width)
        {
          lines.add(line.toString());
          line = new StringBuilder(word);
        }
        else
        {
          line = new StringBuilder(candidate);
        }
      }
      // Closes each paragraph's last line, so an empty paragraph yields an empty line.
      lines.add(line.toString());
    }
    return lines;
  }
}
