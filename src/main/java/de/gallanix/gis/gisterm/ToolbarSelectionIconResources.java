/*
 * Icons for the three selection tools (point, box and free) are loaded once, at class
 * initialization, from the GIStermResources singleton.
 */
package de.gallanix.gis.gisterm;

import gis.gisterm.GIStermResources;

import javax.swing.Icon;

import net.gallanix.commons.swing.resources.IIconResources;

public class ToolbarSelectionIconResources implements IIconResources {

  public static final Icon POINT_SELECT = getImageIcon("toolbar/select.gif"); //$NON-NLS-1$
  public static final Icon BOX_SELECT = getImageIcon("toolbar/selbox.gif"); //$NON-NLS-1$
  public static final Icon FREE_SELECT = getImageIcon("toolbar/selfree.gif"); //$NON-NLS-1$
  
  /**
   * Uses GIStermResources, not the GisTermIcons source used by GisTermIconResources.
   */
  private static Icon getImageIcon(String path) {
    return GIStermResources.getInstance().getImageIcon(path);
  }

}
