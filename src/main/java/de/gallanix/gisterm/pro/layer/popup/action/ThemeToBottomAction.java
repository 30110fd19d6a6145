/*
 * Moves one theme to index 0 of the theme model, the lowest position.
 */
package de.gallanix.gisterm.pro.layer.popup.action;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;

import java.awt.Component;

public class ThemeToBottomAction extends ThemeAction {

  public ThemeToBottomAction(final IMapModel mapModel, final ITheme theme) {
    super(mapModel, theme, "An unterste Stelle", ThemeMoveIconResources.MOVE_TO_BOTTOM); //$NON-NLS-1$
    // Disabled when the theme is already lowest. This is checked only at construction.
    setEnabled(!isLowerMostTheme());
  }

  @Override
  protected void execute(final Component parentComponent) {
    getMapModel().getThemeModel().themeToBottom(getTheme());
  }
}
