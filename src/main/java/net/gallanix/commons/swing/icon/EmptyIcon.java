package net.gallanix.commons.swing.icon;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Transparent icon that only takes space, such as to align menu entries without icon.
 */
public class EmptyIcon implements Icon
{
  public static final EmptyIcon DEFAULT_ICON = new EmptyIcon(16, 16);

  private final int width;
  private final int height;

  public EmptyIcon(final int width, final int height)
  {
    this.width = width;
    this.height = height;
  }

  @Override
  public void paintIcon(final Component c, final Graphics g, final int x, final int y)
  {
    // transparent
  }

  @Override
  public int getIconWidth()
  {
    return width;
  }

  @Override
  public int getIconHeight()
  {
    return height;
  }
}
