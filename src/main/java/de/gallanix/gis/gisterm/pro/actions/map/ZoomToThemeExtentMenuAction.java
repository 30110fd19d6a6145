/*
 * Menu action that zooms the application's GIS view to the combined extent of the selected themes.
 * It is enabled while at least one theme is selected, updated through a selection listener and
 * once during construction. The static zoomToExtent also works without the action. It merges the
 * themes' extents, derives a zoomed box from them and suggests that box to the view properties.
 * When there is no extent, it only logs.
 */
package de.gallanix.gis.gisterm.pro.actions.map;

import de.gallanix.cadenza.pro.icon.ZoomIconResources;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.gisview.IGisTermThemeSelectionListener;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.map.model.MapModelUtilities;
import gis.gisterm.view.GisTermView;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public class ZoomToThemeExtentMenuAction extends SmartAction {

  private final static Logger logger = Logging.getLogger(ZoomToThemeExtentMenuAction.class);

  private final IGisViewContainer gisViewContainer;

  public ZoomToThemeExtentMenuAction() {
    super("Gesamten Themenbereich anzeigen");
    setIcon(ZoomIconResources.ZOOM_TO_EXTENT_ICON);
    this.gisViewContainer = GisTermView.getInstance().getGisViewContainer();
    this.gisViewContainer.addThemeSelectionListener(new IGisTermThemeSelectionListener() {
      @Override
      public void themesSelected(ITheme[] selectedThemes) {
        updateEnabled();
      }
    });
    updateEnabled();
  }

  private void updateEnabled() {
    // Any non-empty selection enables the action, unlike the properties action, which needs
    // exactly one theme.
    setEnabled(gisViewContainer.getSelectedThemes().length > 0);
  }

  @Override
  protected void execute(Component parentComponent) {
    // The selection is read at execution time instead of being cached, so it matches what the user
    // sees.
    ITheme[] selectedThemes = gisViewContainer.getSelectedThemes();
    final IMapViewProperties viewProperties = gisViewContainer
        .getGisView()
        .getMapModel()
        .getViewProperties();
    zoomToExtent(viewProperties, selectedThemes);
  }

  public static void zoomToExtent(IMapViewProperties viewProperties, ITheme[] themes) {
    IWorldBox worldBox = MapModelUtilities.getTotalExtent(themes);
    // A null total extent leaves the view unchanged; only a debug line is written.
    if (worldBox == null) {
      logger.debug("Seleted theme extent is null -> No zoom");
    }
    else {
      // The view gets a box derived from the raw extent by the default zoom-up, not the raw extent
      // itself.
      IWorldBox zoomBox = WorldBoxUtilities.createDefaultZoomedUp(worldBox);
      viewProperties.setSuggestedWorldBox(zoomBox, true);
    }
  }
}
