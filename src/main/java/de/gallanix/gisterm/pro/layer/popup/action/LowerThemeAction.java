/*
 * Moves one theme a step down in the theme model, using the position checks inherited from
 * ThemeAction.
 */
package de.gallanix.gisterm.pro.layer.popup.action;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;

import java.awt.Component;

public class LowerThemeAction extends ThemeAction {

  public LowerThemeAction(final IMapModel mapModel, final ITheme theme) {
    super(mapModel, theme, "Nach unten", ThemeMoveIconResources.MOVE_DOWN); //$NON-NLS-1$
    // Disabled when the theme sits at index 0. This is checked only at construction.
    setEnabled(!isLowerMostTheme());
  }

  @Override
  protected void execute(final Component parentComponent) {
    getMapModel().getThemeModel().themeDown(getTheme());
  }
}
