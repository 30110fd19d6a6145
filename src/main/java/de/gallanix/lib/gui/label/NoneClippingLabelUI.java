/*
 * Stops Swing from shortening label text: the view rectangle is widened to fit the whole text and
 * icon before the standard layout runs, and the full text is returned for painting.
 */
package de.gallanix.lib.gui.label;

import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label UI that never shortens the text with "...", even if the label is too small for it.
 */
public class NoneClippingLabelUI extends BasicLabelUI
{
  public static final NoneClippingLabelUI INSTANCE = new NoneClippingLabelUI();

  @Override
  protected String layoutCL(final JLabel label, final FontMetrics fontMetrics, final String text, final Icon icon,
      final Rectangle viewR, final Rectangle iconR, final Rectangle textR)
  {
    // The new width is the text width plus the icon-text gap plus the icon width, but never less
    // than the real view. A 50-pixel view with a 120-pixel text and no icon becomes 120 plus the
    // gap.
    final Rectangle wideView = new Rectangle(viewR.x, viewR.y,
        Math.max(viewR.width, fontMetrics.stringWidth(text == null ? "" : text) + label.getIconTextGap()
            + (icon == null ? 0 : icon.getIconWidth())), viewR.height);
    super.layoutCL(label, fontMetrics, text, icon, wideView, iconR, textR);
    return text;
  }
}
