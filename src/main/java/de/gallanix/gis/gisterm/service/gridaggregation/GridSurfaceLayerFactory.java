/*
 * Builds grid surface map layers by funnelling three public overloads into one private method that
 * constructs a GridSurfaceLayer. The overloads differ only in where the title and grid properties
 * come from and whether a parameter panel is passed along.
 */
package de.gallanix.gis.gisterm.service.gridaggregation;

import gis.gisterm.GIStermResources;
import gis.gisterm.map.FeatureLayer;
import gis.services.gridaggregation.AggregParamsPanel;
import gis.services.gridaggregation.AggregationFunction;
import gis.services.gridaggregation.GridProperties;
import gis.services.gridaggregation.GridSurfaceLayer;

import javax.swing.table.TableModel;

public class GridSurfaceLayerFactory {

  public static final int CELL_SIZE = 0;

  public static final int CELL_AMOUNT = 1;

  public FeatureLayer createGridSurfaceLayer(TableModel tm, AggregationFunction aggreg, int eastCoord, int northCoord, GridProperties gProperties, int type) {
    // Without a title argument, the layer title is the localized resource string looked up by key,
    // and then the call goes on to the titled overload.
    return createGridSurfaceLayer(tm, aggreg, eastCoord, northCoord, GIStermResources.getInstance().getString("M607"), gProperties, type);
  }

  public FeatureLayer createGridSurfaceLayer(TableModel tm, AggregationFunction aggreg, int eastCoord, int northCoord, String title, GridProperties gProperties, int type) {
    // No parameter panel is available here, so null is passed as the panel.
    return createGridSurfaceLayer(title, eastCoord, northCoord, tm, aggreg, gProperties, type, null);
  }

  public FeatureLayer createGridSurfaceLayer(TableModel tm, AggregationFunction aggreg, int eastCoord, int northCoord, String title, AggregParamsPanel paramPanel, int type) {
    // Grid properties are read from the panel at call time, and the panel itself is also handed to
    // the layer, so paramPanel must not be null.
    return createGridSurfaceLayer(title, eastCoord, northCoord, tm, aggreg, paramPanel.getProperties(), type, paramPanel);
  }

  /**
   * The only place a layer is constructed; every public overload ends here with its arguments
   * reordered into the layer constructor's order.
   */
  private FeatureLayer createGridSurfaceLayer(String title, int eastCoord, int northCoord, TableModel tm, AggregationFunction aggreg, GridProperties gridProperties, int type, AggregParamsPanel paramPanel) {
    return new GridSurfaceLayer(title, eastCoord, northCoord, tm, aggreg, gridProperties, type, paramPanel);
  }
}
