/*
 * Supplies three toolbar icons for point, box and free-form selection, each fetched once from the
 * shared GIStermResources instance when the class is first initialized and then held in public
 * constants.
 */
package de.gallanix.gis.gisterm;

import gis.gisterm.GIStermResources;

import javax.swing.Icon;

import net.gallanix.commons.swing.resources.IIconResources;

public class ToolbarSelectionResources implements IIconResources {

  public static final Icon POINT_SELECT = getImageIcon("toolbar/select.gif"); //$NON-NLS-1$
  public static final Icon BOX_SELECT = getImageIcon("toolbar/selbox.gif"); //$NON-NLS-1$
  public static final Icon FREE_SELECT = getImageIcon("toolbar/selfree.gif"); //$NON-NLS-1$

  private static Icon getImageIcon(String path) {
    return GIStermResources.getInstance().getImageIcon(path);
  }
}
