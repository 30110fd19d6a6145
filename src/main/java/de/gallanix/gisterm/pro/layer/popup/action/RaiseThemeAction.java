/*
 * Moves one theme a step up in the theme model, using the position checks inherited from
 * ThemeAction.
 */
package de.gallanix.gisterm.pro.layer.popup.action;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;

import java.awt.Component;

public class RaiseThemeAction extends ThemeAction {

  public RaiseThemeAction(final IMapModel mapModel, final ITheme theme) {
    super(mapModel, theme, "Nach oben", ThemeMoveIconResources.MOVE_UP); //$NON-NLS-1$
    // Disabled when the theme sits at the last index. This is checked only at construction.
    setEnabled(!isTopMostTheme());
  }

  @Override
  protected void execute(final Component parentComponent) {
    getMapModel().getThemeModel().themeUp(getTheme());
  }
}
