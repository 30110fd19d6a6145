/*
 * Builds a tabbed "Präsentation" panel for a MapChartLayer's chart, with one tab for each page the
 * factory creates from a new MapChartPresentationModel and a final "Titel" tab for header
 * settings. The tabs are built on the first getContent call and rebuilt from the chart each time
 * the panel is shown, so the presentation model always starts from the chart's current state. On
 * apply, the header model is written to the header properties of every map chart's location, and
 * then the presentation changes go to the chart.
 */
package de.gallanix.gisterm.pro.layer.dialog.chart;

import de.gallanix.cadenza.diag.DChart;
import de.gallanix.cadenza.diag.DLocation;
import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;
import de.gallanix.cadenza.diag.dialog.mapcharts.global.GlobalMapChartHeaderPropertiesModel;
import de.gallanix.cadenza.diag.dialog.mapcharts.global.GlobalMapChartHeaderPropertiesPanel;
import de.gallanix.cadenza.diag.dialog.mapcharts.presentation.MapChartPresentationDialogPageFactory;
import de.gallanix.cadenza.diag.dialog.mapcharts.presentation.MapChartPresentationModel;
import de.gallanix.cadenza.diag.sitraka.DMapChart;
import de.gallanix.gis.gisterm.map.IMapModel;

import gis.gisterm.dialog.IPropertiesPanel;
import gis.services.diagx.MapChartLayer;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;

public class MapChartPropertiesPanel implements IPropertiesPanel {

  private JTabbedPane content;
  private MapChartLayer layer;
  /**
   * Created once and kept across tab rebuilds; it is reset after cancel and after ok instead of
   * being recreated.
   */
  private GlobalMapChartHeaderPropertiesModel globalHeaderPropertiesModel = new GlobalMapChartHeaderPropertiesModel();
  private MapChartPresentationModel mapChartPresentationModel;
  private IDialogPage[] dialogPages;

  public MapChartPropertiesPanel(final MapChartLayer layer) {
    this.layer = layer;
  }

  @Override
  public void setMapModel(final IMapModel mapModel) {
    // not used
  }

  @Override
  public String getPanelName() {
    return "Präsentation";
  }

  @Override
  public JComponent getContent() {
    if (content == null) {
      content = new JTabbedPane(JTabbedPane.TOP);
      fillTabbedPane();
    }
    return content;
  }

  private void fillTabbedPane() {
    mapChartPresentationModel = new MapChartPresentationModel(layer.getDChart());
    // Each call replaces the presentation model, so any presentation edits that were not applied
    // are lost.
    dialogPages = new MapChartPresentationDialogPageFactory().createDialogPages(mapChartPresentationModel);
    for (int index = 0; index < dialogPages.length; index++) {
      content.addTab(dialogPages[index].getTitle(), dialogPages[index].createContent());
    }
    content.addTab("Titel", new GlobalMapChartHeaderPropertiesPanel(globalHeaderPropertiesModel).createContent());
  }

  @Override
  public void performCancel() {
    // Only the header model needs a reset, because the presentation model is built again on the
    // next panelShowing.
    globalHeaderPropertiesModel.reset();
  }

  @Override
  public void performOk() {
    performApply();
    globalHeaderPropertiesModel.reset();
  }

  @Override
  public void performApply() {
    // Each map chart is matched to its location through its geo coordinate, and every location
    // gets the same header values.
    DChart chart = layer.getDChart();
    DMapChart[] allMapCharts = chart.getMapChartVisualization().getAllMapCharts();
    for (int index = 0; index < allMapCharts.length; index++) {
      DGeoCoordinate geoCoordinate = allMapCharts[index].getGeoCoordinate();
      DLocation location = chart.getLocations().getLocation(geoCoordinate);
      globalHeaderPropertiesModel.commitToProperties(location.getProperties().getHeaderProperties());
    }

    // mapChartPresentationModel is only set by fillTabbedPane, so getContent or panelShowing must
    // run before apply.
    mapChartPresentationModel.applyChanges(chart);
  }

  @Override
  public void panelShowing() {
    // This uses the content field directly, so it depends on getContent having created the tabbed
    // pane first.
    content.removeAll();
    fillTabbedPane();
  }

  @Override
  public void panelHiding() {
  // IGNORE
  }
}
