/*
 * Holds shared PaintedIcon instances for common action icons; the private constructor prevents
 * instances of this class.
 */
package net.gallanix.commons.swing.icon;

import javax.swing.Icon;

import net.gallanix.commons.swing.resources.IIconResources;

/**
 * Icons of common actions.
 */
public final class CommonIcons implements IIconResources
{
  /**
   * Each constant is drawn on demand by PaintedIcon, so no image file is loaded.
   */
  public static final Icon DELETE = new PaintedIcon(PaintedIcon.Kind.DELETE);
  public static final Icon DELETE_ALL = new PaintedIcon(PaintedIcon.Kind.DELETE_ALL);
  public static final Icon PRINTER = new PaintedIcon(PaintedIcon.Kind.PRINTER);
  public static final Icon REFRESH = new PaintedIcon(PaintedIcon.Kind.REFRESH);

  private CommonIcons()
  {
  }
}
