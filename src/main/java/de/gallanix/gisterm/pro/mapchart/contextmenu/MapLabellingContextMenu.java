/*
 * Builds, once, a submenu with three mutually exclusive radio items that set how the data index
 * labels of a map chart layer are shown: none, only for the selected charts, or all. Each item's
 * action changes the chart's label visibility model and then refreshes the layer's visualization
 * so the map redraws. The item matching the model's mode is preselected when the menu is built,
 * and later calls return that cached menu.
 */
package de.gallanix.gisterm.pro.mapchart.contextmenu;

import de.gallanix.cadenza.diag.DChart;
import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;
import de.gallanix.cadenza.diag.label.ChartLabellingMode;
import de.gallanix.cadenza.diag.label.DataIndexLabelVisibilityModel;
import de.gallanix.cadenza.diag.sitraka.DMapChart;
import de.gallanix.lib.gui.resources.TextActionResources;

import gis.gisterm.GIStermResources;
import gis.services.diagx.MapChartLayer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import net.gallanix.commons.swing.action.SmartAction;

public class MapLabellingContextMenu {

  private final MapChartLayer mapChartLayer;
  /**
   * Null until getMenu first runs; addLabelModeMenuItem adds to it, so the menu must exist before
   * any item is added.
   */
  private JMenu menu;

  public MapLabellingContextMenu(final MapChartLayer mapChartLayer) {
    this.mapChartLayer = mapChartLayer;
  }

  private JRadioButtonMenuItem addLabelModeMenuItem(
      ButtonGroup labelGroup,
      ChartLabellingMode itemMode,
      Action action) {
    JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem(action);
    // Preselection reflects the labelling mode at build time only.
    menuItem.setSelected(getCurrentMode() == itemMode);
    menu.add(menuItem);
    // Putting the item in the group makes selecting one item deselect the others.
    labelGroup.add(menuItem);
    return menuItem;

  }

  private ChartLabellingMode getCurrentMode() {
    return mapChartLayer.getDChart().getDataIndexLabelVisiblityModel().getMode();
  }

  public JMenu getMenu() {

    // The cached menu is returned unchanged, so its selected item is not recomputed from the
    // current mode on later calls.
    if (menu != null) {
      return menu;
    }

    ButtonGroup labelGroup = new ButtonGroup();
    menu = new JMenu(GIStermResources.getInstance().getString("M239")); //$NON-NLS-1$
    menu.setIcon(TextActionResources.TEXT_SYMBOL);

    addLabelModeMenuItem(labelGroup, ChartLabellingMode.NONE, createLabelNodeAction());
    addLabelModeMenuItem(labelGroup, ChartLabellingMode.CUSTOMIZED, createLabelSelected());
    addLabelModeMenuItem(labelGroup, ChartLabellingMode.ALL, createLabelAllAction());

    return menu;
  }

  private SmartAction createLabelSelected() {
    return new SmartAction(GIStermResources
        .getInstance()
        .getString("FeatureLayer.contextMenu.showLabels.selected")) { //$NON-NLS-1$
      @Override
      protected void execute(final Component parentComponent) {
        // The custom mode is built from the geo coordinates of the charts selected when the item
        // is clicked; with an empty selection an empty coordinate array is passed.
        DMapChart[] selection = mapChartLayer.getSelectionModel().getSelection();

        List<DGeoCoordinate> geoCoordinates = new ArrayList<DGeoCoordinate>();
        for (int i = 0; i < selection.length; i++) {
          geoCoordinates.add(selection[i].getGeoCoordinate());
        }
        DGeoCoordinate[] coodinates = geoCoordinates.toArray(new DGeoCoordinate[geoCoordinates
            .size()]);

        DChart chart = mapChartLayer.getDChart();
        DataIndexLabelVisibilityModel labelModell = chart.getDataIndexLabelVisiblityModel();
        // Label visibility is set by the charts' coordinates, not by the chart objects themselves.
        labelModell.setVisibilityToCoordinates(coodinates);

        // The refresh is needed so the changed label visibility appears on the map.
        mapChartLayer.refreshVisualization();
      }
    };
  }

  private SmartAction createLabelNodeAction() {
    return new SmartAction(GIStermResources
        .getInstance()
        .getString("FeatureLayer.contextMenu.showLabels.none")) { //$NON-NLS-1$
      @Override
      protected void execute(Component parentComponent) {
        DataIndexLabelVisibilityModel labelModell = mapChartLayer
            .getDChart()
            .getDataIndexLabelVisiblityModel();
        // The none item hides every label through the model.
        labelModell.hideAllLabels();
        mapChartLayer.refreshVisualization();
      }
    };
  }

  private SmartAction createLabelAllAction() {
    return new SmartAction(GIStermResources
        .getInstance()
        .getString("FeatureLayer.contextMenu.showLabels.all")) { //$NON-NLS-1$
      @Override
      protected void execute(Component parentComponent) {
        DataIndexLabelVisibilityModel labelModell = mapChartLayer
            .getDChart()
            .getDataIndexLabelVisiblityModel();
        // The all item resets the model's visibility rather than listing charts.
        labelModell.resetVisibility();
        mapChartLayer.refreshVisualization();
      }
    };
  }

}
