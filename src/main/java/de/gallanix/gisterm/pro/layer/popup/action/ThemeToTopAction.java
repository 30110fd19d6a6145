/*
 * Moves one theme to the last index of the theme model, the top position.
 */
package de.gallanix.gisterm.pro.layer.popup.action;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;

import java.awt.Component;

public class ThemeToTopAction extends ThemeAction {

  public ThemeToTopAction(final IMapModel mapModel, final ITheme theme) {
    super(mapModel, theme, "An oberste Stelle", ThemeMoveIconResources.MOVE_TO_TOP); //$NON-NLS-1$
    // Disabled when the theme is already top-most. This is checked only at construction.
    setEnabled(!isTopMostTheme());
  }

  @Override
  protected void execute(final Component parentComponent) {
    getMapModel().getThemeModel().themeToTop(getTheme());
  }
}
