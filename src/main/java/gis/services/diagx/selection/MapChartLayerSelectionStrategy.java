/*
 * Selects the map charts of one layer by area. Each chart's world box, taken from
 * MapChartRenderer, is tested for intersection with the selection geometry, and the hits are added
 * to or removed from the layer's selection model. Tool tips, picking and snapping answer with null
 * or empty arrays, so only the area path changes any state.
 */
package gis.services.diagx.selection;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.cadenza.diag.sitraka.DMapChart;
import de.gallanix.cadenza.diag.sitraka.DMapChartVisualization;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.selection.EditSelectionOrder;
import de.gallanix.gis.gisterm.map.layer.selection.IGeometryObjectSelectionStrategy;

import gis.gisterm.gcore.util.AddOrRemoveMode;
import gis.services.diagx.MapChartLayer;
import gis.services.diagx.rendering.MapChartRenderer;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.progress.ICancelable;
import net.gallanix.commons.core.util.Ensure;

/**
 * This strategy does not support picking or snapping; All it supports is a
 * rectangular / polygon selection. Instead of calculating this on the positions
 * of the map charts themselves, the world boxes of the map charts are used
 * to perform the selection.
 */
public class MapChartLayerSelectionStrategy implements IGeometryObjectSelectionStrategy {

  private final MapChartLayer layer;

  public MapChartLayerSelectionStrategy(MapChartLayer layer) {
    // A null layer is rejected here, because select and clearSelection use it without further
    // checks.
    Ensure.ensureArgumentNotNull(layer);
    this.layer = layer;
  }

  public String getToolTipText(IWorldBox selectionBox) {
    return null;
  }

  public IFeatureProxy[] getVisiblePickedFeatureProxies(Polygon selectionBox, int maxResultCount) {
    return new IFeatureProxy[0];
  }

  public IFeatureProxy[] getPickedFeatureProxies(Geometry selectionBox, int maximumObjectCount) {
    return new IFeatureProxy[0];
  }

  public Point getNearestSupportingPoint(Point nearestStartPosition, IWorldBox worldBox, ICancelable cancelable) {
    return null;
  }

  public EditSelectionOrder getEditSelectionOrder(boolean snappingEnabled) {
    return EditSelectionOrder.COMBINED;
  }

  /**
   * With singleObjectSelection set, the method returns true as soon as one chart changes state.
   * Otherwise it returns true whenever any box intersected, even if nothing changed; for example,
   * adding two charts that are already selected still returns true.
   */
  public boolean select(Geometry selectionPolygonWithWorldBox, AddOrRemoveMode mode, boolean singleObjectSelection) {
    List pickedMapCharts = new ArrayList();
    DMapChartVisualization visualization = layer.getDChart().getMapChartVisualization();
    for (int i = 0; i < visualization.getMapChartCount(); i++) {
      DMapChart mapChart = visualization.getMapChart(i);

      IWorldBox worldBox = MapChartRenderer.getChartWorldBox(mapChart);
      Geometry worldBoxGeometry = WorldBoxUtilities.asGeometry(worldBox);
      // Intersection rather than containment is tested, so a chart whose box only touches the
      // polygon's edge is still picked.
      if (selectionPolygonWithWorldBox.intersects(worldBoxGeometry)) {
        pickedMapCharts.add(mapChart);
      }

    }

    DMapChart[] selection = (DMapChart[]) pickedMapCharts.toArray(new DMapChart[pickedMapCharts.size()]);
    IMapChartSelectionModel selectionModel = layer.getSelectionModel();
    // Only charts whose state really changes count for the single-object early return; in
    // MapChartSelectionModel each setSelected call fires its own event.
    if (mode.isAdd()) {
      for (int i = 0; i < selection.length; i++) {
        if (!selectionModel.isSelected(selection[i])) {
          selectionModel.setSelected(selection[i], true);
          if (singleObjectSelection) {
            return true;
          }
        }
      }
    }
    else {
      for (int i = 0; i < selection.length; i++) {
        if (selectionModel.isSelected(selection[i])) {
          selectionModel.setSelected(selection[i], false);
          if (singleObjectSelection) {
            return true;
          }
        }
      }
    }
    // With singleObjectSelection set, reaching this line means no chart changed, yet any hits
    // still yield true.
    return selection.length > 0;
  }

  public void clearSelection() {
    layer.getSelectionModel().clearSelection();
  }

}
