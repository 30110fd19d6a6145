package net.gallanix.commons.swing.component;

import java.awt.Dimension;

import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * Vertical separator line, such as between groups of tool bar buttons.
 */
public class VerticalLine extends JSeparator
{
  public VerticalLine()
  {
    super(SwingConstants.VERTICAL);
  }

  @Override
  public Dimension getMaximumSize()
  {
    return new Dimension(getPreferredSize().width + 4, Integer.MAX_VALUE);
  }
}
