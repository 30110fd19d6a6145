/*
 * Menu action that replaces a map chart layer's selection with its complement: every chart of the
 * layer's visualization that is not selected now.
 */
package de.gallanix.gisterm.pro.mapchart.contextmenu;

import de.gallanix.cadenza.diag.sitraka.DMapChart;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;
import gis.services.diagx.MapChartLayer;
import gis.services.diagx.selection.IMapChartSelectionModel;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.gallanix.commons.swing.action.SmartAction;

public class MapChartInvertSelectionAction extends SmartAction {

  private static final IResources resources = GIStermResources.getInstance();

  private final MapChartLayer chartLayer;

  public MapChartInvertSelectionAction(MapChartLayer chartLayer) {
    super(resources.getString("M248")); //$NON-NLS-1$
    this.chartLayer = chartLayer;
  }

  @Override
  protected void execute(Component parentComponent) {

    final DMapChart[] mapCharts = chartLayer.getDChart().getMapChartVisualization().getAllMapCharts();

    // Copied into an ArrayList because the list from Arrays.asList has a fixed size and its
    // removeAll would throw.
    List<DMapChart> allMapCharts = new ArrayList<DMapChart>(Arrays.asList(mapCharts));

    IMapChartSelectionModel selectionModel = chartLayer.getSelectionModel();
    DMapChart[] currentSelection = selectionModel.getSelection();
    // removeAll compares with equals and drops every match. Example: charts A, B, C, D with B and
    // D selected leave A and C as the new selection; with nothing selected every chart becomes
    // selected, and with all selected the selection becomes empty.
    allMapCharts.removeAll(Arrays.asList(currentSelection));

    DMapChart[] invertedSelection = allMapCharts.toArray(new DMapChart[allMapCharts.size()]);

    selectionModel.setSelection(invertedSelection);

  }

}
