package de.gallanix.lib.gui.resources;

import java.awt.Component;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * An icon of the library, loaded on first use from the folder de/gallanix/lib/gui/resources/icons
 * of the class path. If the image is not there, the icon keeps its size and paints nothing.
 */
final class ResourceIcon implements Icon
{
  private static final int DEFAULT_SIZE = 16;
  private static final String LOCATION = "de/gallanix/lib/gui/resources/icons/";

  private final String fileName;
  private ImageIcon icon;
  private boolean loaded;

  ResourceIcon(final String fileName)
  {
    this.fileName = fileName;
  }

  private synchronized ImageIcon getIcon()
  {
    if (!loaded)
    {
      loaded = true;
      final URL url = ResourceIcon.class.getClassLoader().getResource(LOCATION + fileName);
      icon = url == null ? null : new ImageIcon(url);
    }
    return icon;
  }

  @Override
  public void paintIcon(final Component c, final Graphics g, final int x, final int y)
  {
    if (getIcon() != null)
    {
      getIcon().paintIcon(c, g, x, y);
    }
  }

  @Override
  public int getIconWidth()
  {
    return getIcon() == null ? DEFAULT_SIZE : getIcon().getIconWidth();
  }

  @Override
  public int getIconHeight()
  {
    return getIcon() == null ? DEFAULT_SIZE : getIcon().getIconHeight();
  }

  @Override
  public String toString()
  {
    return fileName;
  }
}
