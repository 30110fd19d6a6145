package de.gallanix.lib.gui.layout;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Spacing of the look and feel: borders and gaps between components, in pixels.
 */
public final class LFConstants
{
  public static final int BORDER_WIDTH = 8;
  public static final int BUTTON_GAP = 6;
  public static final int ROW_GAP = 4;
  public static final int COLUMN_GAP = 6;

  /** Border around the content of a window or dialog page. */
  public static final Border WINDOW_BORDER = BorderFactory.createEmptyBorder(BORDER_WIDTH, BORDER_WIDTH,
      BORDER_WIDTH, BORDER_WIDTH);

  private LFConstants()
  {
  }
}
