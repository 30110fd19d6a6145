/*
 * Zooms the map view to show the full extent of one or more themes. It delegates to the shared
 * static helper of the map menu's extent action.
 */
package de.gallanix.gisterm.pro.layer.popup.action;

import de.gallanix.cadenza.pro.icon.ZoomIconResources;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.actions.map.ZoomToThemeExtentMenuAction;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public class ZoomToThemeExtentAction extends SmartAction {

  private final IMapModel mapModel;
  private final ITheme[] themes;

  public ZoomToThemeExtentAction(final IMapModel mapModel, final ITheme theme) {
    // The single-theme form wraps the theme in a one-element array and reuses the array
    // constructor's checks.
    this(mapModel, new ITheme[] { theme });
  }

  public ZoomToThemeExtentAction(final IMapModel mapModel, final ITheme[] themes) {
    super("Gesamten Themenbereich anzeigen",ZoomIconResources.ZOOM_TO_EXTENT_ICON); //$NON-NLS-1$
    Ensure.ensureArgumentNotNull(mapModel);
    Ensure.ensureArgumentNotNull(themes);
    // Rejects null theme elements as well as a null array.
    Ensure.ensureArgumentArrayContentsNotNull(themes);
    this.mapModel = mapModel;
    this.themes = themes;
  }

  @Override
  protected void execute(final Component parentComponent) {
    // View properties are fetched from the model on each run rather than at construction, so the
    // zoom applies to the model's current view.
    ZoomToThemeExtentMenuAction.zoomToExtent(mapModel.getViewProperties(), themes);
  }
}
