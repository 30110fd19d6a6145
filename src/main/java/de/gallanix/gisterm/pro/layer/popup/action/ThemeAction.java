/*
 * Base class for popup actions that act on one theme of a map model. It stores the checked model
 * and theme for subclasses. It also answers whether the theme is currently at either end of the
 * theme model's order.
 */
package de.gallanix.gisterm.pro.layer.popup.action;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;

import javax.swing.Icon;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public abstract class ThemeAction extends SmartAction {

  private final ITheme theme;
  private final IMapModel mapModel;

  public ThemeAction(final IMapModel mapModel, final ITheme theme, final String label, final Icon icon) {
    super(label, icon);
    Ensure.ensureArgumentNotNull(mapModel);
    Ensure.ensureArgumentNotNull(theme);
    this.mapModel = mapModel;
    this.theme = theme;
  }

  protected IMapModel getMapModel() {
    return mapModel;
  }

  protected ITheme getTheme() {
    return theme;
  }

  protected final boolean isTopMostTheme() {
    // The top-most theme is the one at the highest index. With three themes, index 2 is compared.
    // The comparison is by reference identity, not equals.
    return theme == mapModel.getThemeModel().getTheme(mapModel.getThemeModel().getThemeCount() - 1);
  }

  protected final boolean isLowerMostTheme() {
    // The lowest theme is the one at index 0, again compared by identity.
    return theme == mapModel.getThemeModel().getTheme(0);
  }
}
