/*
 * Removes one or more themes from a map model's theme model when run.
 */
package de.gallanix.gisterm.pro.layer.popup.action;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.icon.CommonIcons;

public class RemoveLayersAction extends SmartAction {

  private final IMapModel mapModel;
  private final ITheme[] themes;

  public RemoveLayersAction(final ITheme theme, final IMapModel mapModel) {
    // Wraps the single theme in a one-element array, so both constructors share the same null
    // checks.
    this(new ITheme[] { theme }, mapModel);
  }

  public RemoveLayersAction(final ITheme[] themes, final IMapModel mapModel) {
    super("Entfernen", CommonIcons.DELETE); //$NON-NLS-1$
    Ensure.ensureArgumentNotNull(mapModel);
    Ensure.ensureArgumentNotNull(themes);
    // Rejects a null element as well as a null array. An empty array passes and makes the action
    // do nothing.
    Ensure.ensureArgumentArrayContentsNotNull(themes);
    this.mapModel = mapModel;
    this.themes = themes;
  }

  @Override
  protected void execute(final Component parentComponent) {
    for (int i = 0; i < themes.length; i++) {
      // Themes are removed one at a time in array order, without an event reason, unlike the
      // grouping actions.
      mapModel.getThemeModel().removeTheme(themes[i]);
    }
  }
}
