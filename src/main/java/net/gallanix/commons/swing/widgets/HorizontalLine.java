package net.gallanix.commons.swing.widgets;

import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * Horizontal separator line between parts of a dialog.
 */
public class HorizontalLine extends JSeparator
{
  public HorizontalLine()
  {
    super(SwingConstants.HORIZONTAL);
  }
}
