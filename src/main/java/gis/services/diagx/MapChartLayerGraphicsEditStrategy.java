/*
 * Turns a layer's map charts into editable objects. Charts whose rendered world box crosses the
 * selection polygon are picked, and the layer's selection model supplies the initial set. Every
 * edit object shares the group positioning passed in. The properties dialog is offered only for
 * exactly one object, and deletion is never supported.
 */
package gis.services.diagx;

import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.cadenza.diag.sitraka.DMapChart;
import de.gallanix.cadenza.diag.sitraka.DMapChartVisualization;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import gis.gisterm.gcore.IWorldGraphics;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.edit.IEditableGraphicsObject;
import de.gallanix.gis.gisterm.map.layer.edit.IGraphicsEditContext;
import de.gallanix.gis.gisterm.map.layer.edit.ILayerGraphicsEditStrategy;

import gis.geometry.util.GeometryUtilities;
import gis.services.diagx.edit.IEditGroupPositioning;
import gis.services.diagx.edit.MapChartEditableGraphicsObject;
import gis.services.diagx.rendering.MapChartRenderer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class MapChartLayerGraphicsEditStrategy implements ILayerGraphicsEditStrategy {

  private final MapChartLayer layer;
  private final IEditGroupPositioning groupPositioning;

  public MapChartLayerGraphicsEditStrategy(MapChartLayer layer, IEditGroupPositioning groupPositioning) {
    Ensure.ensureArgumentNotNull(layer);
    Ensure.ensureArgumentNotNull(groupPositioning);
    this.groupPositioning = groupPositioning;
    this.layer = layer;
  }

  @Override
  public IEditableGraphicsObject[] getPickedEditObjects(IWorldGraphics worldGraphics, Polygon selectionGeometry) {
    List pickedMapCharts = new ArrayList();
    DMapChartVisualization visualization = layer.getDChart().getMapChartVisualization();
    for (int i = 0; i < visualization.getMapChartCount(); i++) {
      DMapChart mapChart = visualization.getMapChart(i);
      IWorldBox worldBox = MapChartRenderer.getChartWorldBox(mapChart);
      // Tests the polygon against each chart's rendered box, not its anchor point.
      if (GeometryUtilities.crosses(selectionGeometry, WorldBoxUtilities.asGeometry(worldBox))) {
        pickedMapCharts.add(new MapChartEditableGraphicsObject(mapChart, groupPositioning));
      }
    }
    // Results keep chart index order; the array is empty when no box crosses.
    return (IEditableGraphicsObject[]) pickedMapCharts.toArray(new IEditableGraphicsObject[pickedMapCharts.size()]);
  }

  @Override
  public boolean isPropertiesDialogSupported(IEditableGraphicsObject[] editObjects) {
    return editObjects.length == 1;
  }

  @Override
  public void showPropertiesDialog(Component parentComponent, IEditableGraphicsObject[] editObjects,
      IGraphicsEditContext context) {
    // Any other count fails; the cast below expects a MapChartEditableGraphicsObject.
    Ensure.ensureArgumentTrue("Only works for single mapcharts", editObjects.length == 1);

    DMapChart mapChart = ((MapChartEditableGraphicsObject) editObjects[0]).getMapChart();
    SingleMapChartPropertiesDialogAction.showSingleMapChartDialogFor(parentComponent, layer, mapChart);
  }

  @Override
  public boolean isDeletable(IEditableGraphicsObject[] editObjects) {
    // Charts cannot be removed through editing, and delete throws if it is called anyway.
    return false;
  }

  @Override
  public void delete(IEditableGraphicsObject[] editObjects) {
    throw new UnsupportedOperationException();
  }

  @Override
  public IEditableGraphicsObject[] getInitialEditObjects() {
    // Each selected chart becomes one edit object, so editing starts from the current selection.
    DMapChart[] selectedCharts = layer.getSelectionModel().getSelection();
    IEditableGraphicsObject[] editObjects = new IEditableGraphicsObject[selectedCharts.length];
    for (int i = 0; i < selectedCharts.length; i++) {
      editObjects[i] = new MapChartEditableGraphicsObject(selectedCharts[i], groupPositioning);
    }
    return editObjects;
  }
}
