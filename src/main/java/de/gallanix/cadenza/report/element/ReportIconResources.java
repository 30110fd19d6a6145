/*
 * Loads the shared icons of report elements from one resource folder. Each icon is read once, when
 * the class is first used.
 */
package de.gallanix.cadenza.report.element;

import de.gallanix.lib.image.ImageProvider;

import javax.swing.Icon;

/**
 * Icons of the report elements, from <code>de/gallanix/cadenza/report/icons</code>.
 */
public final class ReportIconResources
{
  private static final ImageProvider PROVIDER = new ImageProvider("de/gallanix/cadenza/report/icons", true); //$NON-NLS-1$

  public static final Icon ARROW_IMAGE = PROVIDER.getImageIcon("north_arrow.gif"); //$NON-NLS-1$
  public static final Icon ERROR_IMAGE = PROVIDER.getImageIcon("error.gif"); //$NON-NLS-1$
  public static final Icon LEGEND_IMAGE = PROVIDER.getImageIcon("legend.gif"); //$NON-NLS-1$
  public static final Icon MAP_IMAGE = PROVIDER.getImageIcon("map.gif"); //$NON-NLS-1$

  /**
   * Private, so only the constants are used and no instance is made.
   */
  private ReportIconResources()
  {
  }
}
