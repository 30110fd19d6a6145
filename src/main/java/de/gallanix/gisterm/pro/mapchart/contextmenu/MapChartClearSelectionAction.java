/*
 * Menu action that empties the selection model of one map chart layer when run.
 */
package de.gallanix.gisterm.pro.mapchart.contextmenu;

import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;
import gis.services.diagx.MapChartLayer;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public class MapChartClearSelectionAction extends SmartAction {

  private static final IResources resources = GIStermResources.getInstance();

  private final MapChartLayer chartLayer;

  public MapChartClearSelectionAction(MapChartLayer chartLayer){
    // The label comes from the shared resources; the layer is kept so its selection model is
    // fetched again on every run rather than once here.
    super(resources.getString("M247")); //$NON-NLS-1$
    this.chartLayer = chartLayer;
  }

  @Override
  protected void execute(Component parentComponent) {
    chartLayer.getSelectionModel().clearSelection();
  }

}
