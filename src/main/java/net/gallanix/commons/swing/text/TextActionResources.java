/*
 * Provides a 16 by 16 icon that paints a bold serif letter "A", black when the component is
 * enabled or absent and gray when it is disabled.
 */
package net.gallanix.commons.swing.text;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

import net.gallanix.commons.swing.resources.IIconResources;

/**
 * Icons of text actions.
 */
public final class TextActionResources implements IIconResources
{
  /** A letter "A", standing for text. */
  public static final Icon TEXT_SYMBOL = new Icon()
  {
    @Override
    public void paintIcon(final Component c, final Graphics g, final int x, final int y)
    {
      // Works on a copy of the graphics context, disposed at the end, so the rendering hint, color
      // and font do not leak into the caller's painting.
      final Graphics2D g2 = (Graphics2D) g.create();
      g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      g2.setColor(c == null || c.isEnabled() ? Color.BLACK : Color.GRAY);
      g2.setFont(new Font(Font.SERIF, Font.BOLD, 15));
      g2.drawString("A", x + 3, y + 14); //$NON-NLS-1$
      g2.dispose();
    }

    @Override
    public int getIconWidth()
    {
      return 16;
    }

    @Override
    public int getIconHeight()
    {
      return 16;
    }
  };

  private TextActionResources()
  {
  }
}
