package net.gallanix.commons.swing.fontchooser.util;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;

import javax.swing.UIManager;

/**
 * Default font and font render context.
 */
public final class FontUtilities
{
  /** Render context of unscaled, antialiased text with fractional metrics. */
  public static final FontRenderContext DEFAULT_FONT_RENDER_CONTEXT = new FontRenderContext(new AffineTransform(),
      true, true);

  private FontUtilities()
  {
  }

  /** The look and feel's label font, or a 12 point sans serif font. */
  public static Font getDefaultFont()
  {
    final Font font = UIManager.getFont("Label.font"); //$NON-NLS-1$
    return font != null ? font : new Font(Font.SANS_SERIF, Font.PLAIN, 12);
  }

  /** Human readable description such as "Dialog, fett, 12". */
  public static String getDescription(final Font font)
  {
    if (font == null)
    {
      return ""; //$NON-NLS-1$
    }
    final StringBuilder text = new StringBuilder(font.getFamily());
    if (font.isBold())
    {
      text.append(", fett"); //$NON-NLS-1$
    }
    if (font.isItalic())
    {
      text.append(", kursiv"); //$NON-NLS-1$
    }
    return text.append(", ").append(font.getSize()).toString(); //$NON-NLS-1$
  }
}
