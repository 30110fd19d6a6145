package de.gallanix.lib.gui.color;

import java.awt.Color;

/**
 * Helpers for colors.
 */
public final class ColorUtilities
{
  private ColorUtilities()
  {
  }

  /** @return the color with the given alpha value (0 transparent to 255 opaque) */
  public static Color getTransparentColor(final Color color, final int alpha)
  {
    return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
  }

  /** @return the color as six hex digits RRGGBB, e.g. "FF0000" for red */
  public static String toHexString(final Color color)
  {
    return String.format("%06X", color.getRGB() & 0xffffff);
  }

  /** @return a pale gray version of the color, for showing it disabled */
  public static Color getDisabledColor(final Color color)
  {
    final int gray = (color.getRed() * 30 + color.getGreen() * 59 + color.getBlue() * 11) / 100;
    final int pale = 128 + gray / 2;
    return new Color(pale, pale, pale, color.getAlpha());
  }
}
