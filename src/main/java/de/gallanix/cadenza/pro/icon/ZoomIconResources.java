/*
 * Loads the four zoom icons once, when the class is initialized, from the pro resources. The paths
 * are relative to the image provider's root.
 */
package de.gallanix.cadenza.pro.icon;

import de.gallanix.cadenza.pro.module.CadenzaProResources;

import javax.swing.Icon;

/**
 * Icons of the zoom actions.
 */
public final class ZoomIconResources
{
  public static final Icon ZOOM_IN_ICON = icon("zoom/zoom_in.gif"); //$NON-NLS-1$
  public static final Icon ZOOM_OUT_ICON = icon("zoom/zoom_out.gif"); //$NON-NLS-1$
  public static final Icon ZOOM_LAST_ICON = icon("zoom/zoom_last.gif"); //$NON-NLS-1$
  public static final Icon ZOOM_TO_EXTENT_ICON = icon("zoom/zoom_to_extent.gif"); //$NON-NLS-1$

  private ZoomIconResources()
  {
  }

  /**
   * Short helper that keeps each constant's declaration to its path.
   */
  private static Icon icon(String path)
  {
    return CadenzaProResources.getInstance().getImageIcon(path);
  }
}
