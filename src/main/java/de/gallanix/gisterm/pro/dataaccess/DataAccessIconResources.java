/*
 * Loads the two icons for data connection entries once, when the class is initialized, from the
 * application's shared resources.
 */
package de.gallanix.gisterm.pro.dataaccess;

import de.gallanix.gisterm.pro.GIStermProResources;

import javax.swing.Icon;

import net.gallanix.commons.swing.resources.IIconResources;

public class DataAccessIconResources implements IIconResources {

  public static final Icon DATABASE_ICON = getIcon("database.gif"); //$NON-NLS-1$
  public static final Icon WEBMAPSERVER_ICON = getIcon("webmapserver.gif"); //$NON-NLS-1$

  /**
   * Prefixes the file name with the dataaccess folder, so each icon is looked up in that resource
   * subdirectory.
   */
  private final static Icon getIcon(String path) {
    return GIStermProResources.getInstance().getImageIcon("dataaccess/" + path); //$NON-NLS-1$
  }
}
