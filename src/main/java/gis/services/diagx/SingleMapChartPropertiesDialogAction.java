/*
 * Action that opens the properties dialog of one map chart. It is enabled only when the provider
 * offers exactly one map chart edit object whose chart belongs to the layer. The static dialog
 * method is also called by the layer's edit strategy, and a confirmed dialog refreshes the layer's
 * visualization.
 */
package gis.services.diagx;

import de.gallanix.cadenza.diag.sitraka.DMapChart;
import de.gallanix.gis.gisterm.map.layer.edit.IEditableGraphicsObject;
import de.gallanix.gis.gisterm.pro.map.layer.popup.IEditableGraphicsObjectProvider;
import de.gallanix.lib.gui.resources.BasicActionResources;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;
import gis.services.diagx.edit.MapChartEditableGraphicsObject;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public class SingleMapChartPropertiesDialogAction extends SmartAction {

  private static final IResources resources = GIStermResources.getInstance();
  private final DMapChart mapChart;
  private final MapChartLayer chartLayer;

  public SingleMapChartPropertiesDialogAction(
      MapChartLayer chartLayer,
      IEditableGraphicsObjectProvider provider) {
    super(resources.getString("M744"), BasicActionResources.PROPERTIES_ICON);
    this.chartLayer = chartLayer;
    // Resolved once at construction, so later changes to the provider's objects do not update this
    // action.
    this.mapChart = getSelectedMapChart(provider, chartLayer);
    setEnabled(mapChart != null);
  }

  @Override
  protected void execute(Component parentComponent) {
    showSingleMapChartDialogFor(parentComponent, chartLayer, mapChart);
  }

  private static DMapChart getSelectedMapChart(IEditableGraphicsObjectProvider provider, MapChartLayer mapChartLayer) {
    IEditableGraphicsObject[] editableGraphicsObjects = provider.getEditableGraphicsObjects();
    if (editableGraphicsObjects != null
        && editableGraphicsObjects.length == 1
        && editableGraphicsObjects[0] instanceof MapChartEditableGraphicsObject) {
      // Matches by identity against the layer's own charts, so an edit object for a chart of
      // another layer yields null.
      DMapChart[] mapCharts = mapChartLayer.getDChart().getMapChartVisualization().getAllMapCharts();
      for (int i = 0; i < mapCharts.length; i++) {
        DMapChart mapChart = mapCharts[i];
        if (((MapChartEditableGraphicsObject) editableGraphicsObjects[0]).getMapChart() == mapChart) {
          return mapChart;
        }
      }
      return null;
    }
    return null;
  }

  public static void showSingleMapChartDialogFor(Component parentComponent, MapChartLayer layer, DMapChart mapChart) {
    // The result is treated as a cancel flag; only a confirmed dialog refreshes the layer,
    // rebuilding extent, legend and name.
    boolean isCancelled = mapChart.showUserDialog(parentComponent);
    if (!isCancelled) {
      layer.refreshVisualization();
    }
  }
}
