/*
 * Shared icons for the theme-ordering actions, loaded from the pro resources under the "theme/"
 * folder.
 */
package de.gallanix.gisterm.pro.layer.popup.action;

import de.gallanix.gisterm.pro.GIStermProResources;

import javax.swing.Icon;

import net.gallanix.commons.swing.resources.IIconResources;

public class ThemeMoveIconResources implements IIconResources {

  private static Icon getImageIcon(final String relativePath) {
    // Prefixes every path with "theme/". MOVE_UP, for example, resolves to "theme/theme_up.gif".
    return GIStermProResources.getInstance().getImageIcon("theme/" + relativePath); //$NON-NLS-1$
  }

  /**
   * These constants load once, when the class is initialised, through the static helper declared
   * above.
   */
  public static final Icon MOVE_TO_TOP = getImageIcon("theme_to_top.gif"); //$NON-NLS-1$
  public static final Icon MOVE_TO_BOTTOM = getImageIcon("theme_to_bottom.gif"); //$NON-NLS-1$
  public static final Icon MOVE_DOWN = getImageIcon("theme_down.gif"); //$NON-NLS-1$
  public static final Icon MOVE_UP = getImageIcon("theme_up.gif"); //$NON-NLS-1$
  public static final Icon THEMES = getImageIcon("themes.gif"); //$NON-NLS-1$

}
