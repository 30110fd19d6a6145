package net.gallanix.commons.swing.layout.util;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Spacings and borders of dialogs, adjusted to the screen resolution.
 */
public final class LayoutUtilities
{
  private static final int STANDARD_DPI = 96;

  public static final Dimension TOOLBAR_BUTTON_SIZE = new Dimension(getDpiAdjusted(26), getDpiAdjusted(26));

  private LayoutUtilities()
  {
  }

  /** Scales a pixel size given for 96 dpi to the screen resolution. */
  public static int getDpiAdjusted(final int pixels)
  {
    if (GraphicsEnvironment.isHeadless())
    {
      return pixels;
    }
    final int dpi = Toolkit.getDefaultToolkit().getScreenResolution();
    return dpi <= STANDARD_DPI ? pixels : Math.round((float) pixels * dpi / STANDARD_DPI);
  }

  /** Space between two components of one group. */
  public static int getComponentSpacing()
  {
    return getDpiAdjusted(4);
  }

  /** Space between two groups of components. */
  public static int getComponentGroupsSpacing()
  {
    return getDpiAdjusted(10);
  }

  /** Border around the content of a dialog. */
  public static Border getDefaultEmptyBorder()
  {
    final int spacing = getDpiAdjusted(8);
    return BorderFactory.createEmptyBorder(spacing, spacing, spacing, spacing);
  }
}
