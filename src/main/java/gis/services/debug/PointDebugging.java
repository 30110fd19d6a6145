/*
 * Walks the selected GIS view's themes and hands each theme's single active feature layer, with
 * the display world box, to a helper. It stops at the first layer for which the helper answers
 * true, and otherwise falls through to a fallback method.
 */
package gis.services.debug;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.IMapModel;

import gis.gisterm.KeyTableModel;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.IGisView;
import gis.gisterm.view.GisTermView;

public class PointDebugging {

  public void addRandomPoint() {
    final IGisView selectedGisView = GisTermView.getInstance().getGisViewContainer().getGisView();
    final IMapModel mapModel = selectedGisView.getMapModel();
    for (int i = 0; i < mapModel.getThemeModel().getThemeCount(); i++) {
      final GenericLayer nextLayer = mapModel.getThemeModel().getTheme(i).getSingleActiveLayer();
      if (nextLayer instanceof FeatureLayer) {
        final boolean pointAdded = addRandomPoint(
            selectedGisView.getMapModel().getViewProperties().getDisplayWorldBox(),
            (FeatureLayer)nextLayer);
        if (pointAdded) {
          return;
        }
      }
    }
    // Reached only when no feature layer made the helper answer true, including when the map has
    // no themes at all.
    addNewFeatureLayerWithRandomPoint();
  }

  private void addNewFeatureLayerWithRandomPoint() {
  }

  /**
   * Answers true only when the layer has no point table model.
   */
  private static boolean addRandomPoint(final IWorldBox worldBox, final FeatureLayer featureLayer) {
    final KeyTableModel model = featureLayer.getPointTableModel();
    return model == null;
  }

}
