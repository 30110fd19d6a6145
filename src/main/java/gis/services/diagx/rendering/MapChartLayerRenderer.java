/*
 * Layer renderer that paints every map chart of a MapChartLayer onto world graphics. It returns at
 * once when the layer has no extent or its extent misses the visible world box. Each chart whose
 * total box (chart plus its coordinate point) meets the layer extent is painted, highlighted when
 * the layer's selection model has it selected.
 */
package gis.services.diagx.rendering;

import de.gallanix.cadenza.diag.sitraka.DMapChart;
import de.gallanix.cadenza.diag.sitraka.DMapChartVisualization;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.display.WorldRenderContext;
import de.gallanix.gis.gisterm.gfx.render.layer.ILayerRenderer;

import gis.gisterm.gcore.IWorldGraphics;

import gis.services.diagx.MapChartLayer;

import net.gallanix.commons.core.util.Ensure;

public class MapChartLayerRenderer implements ILayerRenderer {

  private final MapChartLayer layer;

  public MapChartLayerRenderer(MapChartLayer layer) {
    // A null layer is rejected here, so paint can use the field without checks.
    Ensure.ensureArgumentNotNull(layer);
    this.layer = layer;
  }

  @Override
  public void paint(IWorldGraphics worldGraphics) {
    // One render context wraps the graphics and is shared by all charts painted in this call.
    WorldRenderContext renderContext = new WorldRenderContext(worldGraphics, worldGraphics.getRenderContext());
    IWorldBox extent = layer.getExtent();
    if (extent == null || !extent.intersects(renderContext.getRenderContext().getWorldBox())) {
      return;
    }
    DMapChartVisualization visualization = layer.getDChart().getMapChartVisualization();
    for (int i = 0; i < visualization.getMapChartCount(); i++) {
      DMapChart mapChart = visualization.getMapChart(i);
      IWorldBox totalWorldBox = MapChartRenderer.getTotalWorldBox(mapChart);
      // Charts are tested against the layer extent, not the visible box, so a chart inside the
      // extent is painted even if it is off screen.
      if (extent.intersects(totalWorldBox)) {
        MapChartRenderer.paint(mapChart, renderContext, layer.getSelectionModel().isSelected(mapChart));
      }
    }
  }
}
