/*
 * Menu action that hands the map view the combined extent of all selected map charts.
 */
package de.gallanix.gisterm.pro.mapchart.contextmenu;

import de.gallanix.cadenza.diag.sitraka.DMapChart;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;
import gis.services.diagx.MapChartLayer;
import gis.services.diagx.rendering.MapChartRenderer;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public class MapChartZoomToSelection extends SmartAction{

  private static final IResources resources = GIStermResources.getInstance();

  private final MapChartLayer chartLayer;
  private final IMapViewProperties viewProperties;

  public MapChartZoomToSelection(MapChartLayer chartLayer, IMapViewProperties viewProperties) {
    super(resources.getString("M249")); //$NON-NLS-1$
    this.chartLayer = chartLayer;
    this.viewProperties = viewProperties;
    // The enabled state is set only here, from the selection at construction time; later selection
    // changes do not update it in this code.
    this.setEnabled(!this.chartLayer.getSelectionModel().isSelectionEmpty());
  }

  @Override
  protected void execute(Component parentComponent) {
    // execute reads selection[0], so it needs at least one selected chart; an empty array raises
    // ArrayIndexOutOfBoundsException.
    DMapChart[] selection = chartLayer.getSelectionModel().getSelection();
    IWorldBox worldBox = MapChartRenderer.getTotalWorldBox(selection[0]);

    // Starting at index 0 unions the first box with itself, which leaves it as it is. Example:
    // boxes (0,0)-(2,2) and (5,1)-(6,4) give (0,0)-(6,4).
    for (int i = 0; i < selection.length; i++) {
      IWorldBox additionalWB = MapChartRenderer.getTotalWorldBox(selection[i]);
      worldBox = worldBox.getUnion(additionalWB);
    }
    viewProperties.setSuggestedWorldBox(worldBox);
  }

}
