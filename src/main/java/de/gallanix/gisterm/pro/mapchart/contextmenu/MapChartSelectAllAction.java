/*
 * Menu action that selects every chart of the layer's map chart visualization in a single call.
 */
package de.gallanix.gisterm.pro.mapchart.contextmenu;

import de.gallanix.cadenza.diag.sitraka.DMapChart;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;
import gis.services.diagx.MapChartLayer;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public class MapChartSelectAllAction extends SmartAction{
  private static final IResources resources = GIStermResources.getInstance();

  private final MapChartLayer chartLayer;

  public MapChartSelectAllAction(MapChartLayer chartLayer) {
    super(resources.getString("M246")); //$NON-NLS-1$
    this.chartLayer = chartLayer;
  }

  @Override
  protected void execute(Component parentComponent) {
    // Charts are looked up when the action runs, so charts present at that time are included; the
    // array goes to setSelection as returned.
    final DMapChart[] mapCharts = chartLayer.getDChart().getMapChartVisualization().getAllMapCharts();
    chartLayer.getSelectionModel().setSelection(mapCharts);
  }
}
