package de.gallanix.lib.gui;

import java.awt.Component;

import javax.swing.JSplitPane;

/**
 * Split pane whose divider locations given as proportion or as distance from the bottom (or
 * right) are applied once the pane has its size, not before (when they would be lost).
 */
public class LazilyDividingSplitPane extends JSplitPane
{
  private static final long serialVersionUID = 1L;

  private double pendingProportion = -1;
  private int pendingFromEnd = -1;

  public LazilyDividingSplitPane(final int orientation, final Component first, final Component second)
  {
    super(orientation, first, second);
  }

  @Override
  public void setDividerLocation(final double proportion)
  {
    if (getSize().width == 0 && getSize().height == 0)
    {
      pendingProportion = proportion;
      pendingFromEnd = -1;
      return;
    }
    super.setDividerLocation(proportion);
  }

  /** Puts the divider the given number of pixels before the bottom (or right) end. */
  public void setDividerLocationFromBottom(final int pixels)
  {
    if (getSize().width == 0 && getSize().height == 0)
    {
      pendingFromEnd = pixels;
      pendingProportion = -1;
      return;
    }
    setDividerLocation(getLength() - pixels - getDividerSize());
  }

  private int getLength()
  {
    return getOrientation() == VERTICAL_SPLIT ? getHeight() : getWidth();
  }

  @Override
  public void doLayout()
  {
    if (getWidth() > 0 && getHeight() > 0)
    {
      if (pendingProportion >= 0)
      {
        super.setDividerLocation(pendingProportion);
        pendingProportion = -1;
      }
      else if (pendingFromEnd >= 0)
      {
        setDividerLocation(getLength() - pendingFromEnd - getDividerSize());
        pendingFromEnd = -1;
      }
    }
    super.doLayout();
  }
}
