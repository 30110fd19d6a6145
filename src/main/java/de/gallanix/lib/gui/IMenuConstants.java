package de.gallanix.lib.gui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Constants of menus.
 */
public interface IMenuConstants
{
  /** An icon that paints nothing, so entries without icon line up with those that have one. */
  Icon EMPTY_ICON = new Icon()
  {
    @Override
    public void paintIcon(final Component c, final Graphics g, final int x, final int y)
    {
      // empty
    }

    @Override
    public int getIconWidth()
    {
      return 16;
    }

    @Override
    public int getIconHeight()
    {
      return 16;
    }
  };
}
