/*
 * Records the map's suggested world boxes in a 16-entry WorldBoxCache so that a zoom-to-previous
 * tool can step back through them. initListening must be called once to register the
 * view-properties listener and seed the history with the current suggested box. Each later
 * suggested-box change is added to the history and fires a change event, which callers can use to
 * refresh the tool's enabled state.
 */
package de.gallanix.gisterm.pro.display.toolbar;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.IMapViewPropertiesListener;
import de.gallanix.gis.gisterm.map.InternalMapViewPropertiesAdapter;
import de.gallanix.gis.gisterm.map.MapViewProperties;

import gis.gisterm.map.IGisView;

import net.gallanix.commons.core.model.AbstractChangeableModel;

public class GisViewWorldBoxToolModel extends AbstractChangeableModel {

  private final WorldBoxCache worldBoxHistory = new WorldBoxCache(16);
  private final IGisView gisView;

  public GisViewWorldBoxToolModel(IGisView gisView) {
    this.gisView = gisView;
  }

  private void addToHistory(IWorldBox worldBox) {
    IMapModel mapModel = gisView.getMapModel();
    // Don't push the visible world box if:
    // 1. There are no themes on the map.
    // 2. The scale should not be shown on the map
    if (mapModel.getThemeModel().getThemeCount() <= 0 && !mapModel.getViewProperties().isScaleBarVisible()) {
      // Recording is skipped only when both hold; a map with themes but no scale bar, or a scale
      // bar but no themes, still records.
      return;
    }

    // Null or empty boxes are dropped and fire no change event.
    if (worldBox == null || worldBox.isEmpty()) {
      return;
    }
    // The cache ignores a box equal to its current entry, but the change event below is still
    // fired in that case.
    worldBoxHistory.add(worldBox);
    fireChangeEvent();
  }

  public void initListening() {
    IMapViewProperties viewProperties = gisView.getMapModel().getViewProperties();
    viewProperties.addMapViewPropertiesListener(propertiesListener);
    addToHistory(viewProperties.getSuggestedWorldBox());
  }

  public void zoomToPreviousExtent() {
    // back() only moves the cache pointer, so the newer entries stay in the cache until a
    // different box is added.
    gisView.getMapModel().getViewProperties().setSuggestedWorldBox(worldBoxHistory.back(), true);
  }

  public boolean isZoomToPreviousEnabled() {
    // True only if the view's tool configuration allows it and the cache pointer is past its first
    // entry; with a single recorded box it is false.
    return gisView.getToolConfiguration().isZoomLastEnabled() && worldBoxHistory.isPreviousAvailable();
  }

  public void zoomToEntireExtent() {
    gisView.zoomToEntireExtent();
  }

  private final IMapViewPropertiesListener propertiesListener = new InternalMapViewPropertiesAdapter() {
    @Override
    public void suggestedWorldBoxChanged(MapViewProperties properties, boolean animate) {
      IMapModel mapModel = gisView.getMapModel();
      // Don't push the visible world box if:
      // 1. There are no themes on the map.
      // 2. There is no scale on the map
      if (!(gisView.getMapModel().getThemeModel().getThemeCount() <= 0 && !mapModel.getViewProperties()
          .isScaleBarVisible())) {
        // Repeats the themes-or-scale-bar check that addToHistory also applies, so a box is
        // recorded only when the map has themes or shows a scale bar.
        addToHistory(properties.getSuggestedWorldBox());
      }
    }
  };

}
