/*
 * Centers the container's first child in the space inside the insets, at its preferred size cut
 * down to that space; any further children are neither sized nor placed. Preferred and minimum
 * sizes both come from the shared size helper, which adds the insets to the first child's
 * preferred or minimum size. The layout keeps no per-component state, so the add and remove
 * callbacks do nothing.
 */
package de.gallanix.lib.gui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out the first child of a container in its center, at its preferred size (shrunk to the
 * space there is).
 */
public class CenterLayout implements LayoutManager
{
  @Override
  public void addLayoutComponent(final String name, final Component component)
  {
    // nothing to remember
  }

  @Override
  public void removeLayoutComponent(final Component component)
  {
    // nothing to remember
  }

  @Override
  public Dimension preferredLayoutSize(final Container parent)
  {
    return size(parent, true);
  }

  @Override
  public Dimension minimumLayoutSize(final Container parent)
  {
    return size(parent, false);
  }

  private static Dimension size(final Container parent, final boolean preferred)
  {
    final Insets insets = parent.getInsets();
    // With no children the size is just the insets; for example, insets of 8 on each side give 16
    // by 16.
    final Dimension size = parent.getComponentCount() == 0 ? new Dimension()
        : preferred ? parent.getComponent(0).getPreferredSize() : parent.getComponent(0).getMinimumSize();
    return new Dimension(size.width + insets.left + insets.right, size.height + insets.top + insets.bottom);
  }

  @Override
  public void layoutContainer(final Container parent)
  {
    if (parent.getComponentCount() == 0)
    {
      return;
    }
    final Insets insets = parent.getInsets();
    final int width = parent.getWidth() - insets.left - insets.right;
    final int height = parent.getHeight() - insets.top - insets.bottom;
    final Component child = parent.getComponent(0);
    final Dimension size = child.getPreferredSize();
    // A child larger than the free space is cut to fit rather than spilling over the insets.
    final int w = Math.min(size.width, width);
    final int h = Math.min(size.height, height);
    // Half the leftover space goes on each side; for example, 100 free pixels and a child 30 wide
    // give x = left inset + 35, and integer division puts an odd leftover pixel on the right or
    // bottom.
    child.setBounds(insets.left + (width - w) / 2, insets.top + (height - h) / 2, w, h);
  }
}
