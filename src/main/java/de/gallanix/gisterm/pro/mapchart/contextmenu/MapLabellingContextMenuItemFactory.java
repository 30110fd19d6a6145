/*
 * Adds a labelling submenu for a map chart layer to the context menu, but only when at least one
 * of the chart's data series groups has data index labels.
 */
package de.gallanix.gisterm.pro.mapchart.contextmenu;

import de.gallanix.cadenza.diag.DChart;
import de.gallanix.cadenza.pro.action.ActionGroupId;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;
import de.gallanix.gisterm.pro.map.contextmenu.AbstractSingleLayerContextMenuFactory;
import de.gallanix.gisterm.pro.map.popupmenu.DisyMenuItem;

import gis.gisterm.gcore.GenericLayer;
import gis.services.diagx.MapChartLayer;

import net.gallanix.commons.swing.action.GroupedMenuItem;

import javax.swing.JMenu;

public class MapLabellingContextMenuItemFactory extends AbstractSingleLayerContextMenuFactory {

  @Override
  protected GroupedMenuItem[] createContextMenu(
      final GenericLayer layer,
      final IMapSelectionContext context) {
    // Any other layer type gets no items.
    if (!(layer instanceof MapChartLayer)) {
      return EMPTY;
    }
    MapChartLayer chartLayer = (MapChartLayer) layer;
    DChart chart = chartLayer.getDChart();
    // The loop stops at the first group with labels, so there is a single submenu however many
    // groups have them; e.g. with groups 0 and 2 labelled, the menu is made at i = 0.
    for (int i = 0; i < chart.getDataSeriesGroupCount(); i++) {
      if (chart.getDataSeriesGroup(i).getDataManager().hasDataIndexLabels()) {
        JMenu menu = new MapLabellingContextMenu(chartLayer).getMenu();
        // The submenu is placed in the edit action group.
        return new DisyMenuItem[] { new DisyMenuItem(menu, ActionGroupId.EDIT) };
      }
    }
    return EMPTY;
  }
}
