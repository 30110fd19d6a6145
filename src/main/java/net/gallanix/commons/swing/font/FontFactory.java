package net.gallanix.commons.swing.font;

import java.awt.Font;

/**
 * Creates plain font descriptions: family, style and size only, without further attributes.
 */
public final class FontFactory
{
  private FontFactory()
  {
  }

  /** The family, style and size of the font as a new font; null stays null. */
  public static Font createFontDescription(final Font font)
  {
    return font == null ? null : new Font(font.getFamily(), font.getStyle(), font.getSize());
  }
}
