/*
 * Popup action that zooms the map view to the combined extent of all themes in the map model.
 */
package de.gallanix.gis.gisterm.pro.map.layermanagement;

import de.gallanix.cadenza.pro.icon.ZoomIconResources;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.actions.map.ZoomToThemeExtentMenuAction;

import gis.gisterm.map.model.MapModelUtilities;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public class ZoomToTotalExtentAction extends SmartAction {

  private final IMapModel mapModel;

  public ZoomToTotalExtentAction(final IMapModel mapModel) {
    super("Gesamten Kartenbereich anzeigen", ZoomIconResources.ZOOM_TO_EXTENT_ICON);
    Ensure.ensureArgumentNotNull(mapModel);

    this.mapModel = mapModel;

    // Enabled only when at least one theme exists; the state is not updated after construction.
    setEnabled(mapModel.getThemeModel().getThemeCount() > 0);
  }

  @Override
  protected void execute(final Component parentComponent) {
    // Delegates to ZoomToThemeExtentMenuAction with the full theme list gathered from the theme
    // model at the time the action runs.
    ZoomToThemeExtentMenuAction.zoomToExtent(
        mapModel.getViewProperties(),
        MapModelUtilities.getAllThemes(mapModel.getThemeModel()));
  }

}
