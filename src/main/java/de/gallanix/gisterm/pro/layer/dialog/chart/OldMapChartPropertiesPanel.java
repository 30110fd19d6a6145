/*
 * Wraps the chart's own user dialog component as a "Gruppenverwaltung" panel. The component is
 * fetched on the first getContent call and cached in a field. The ok, apply and cancel hooks do
 * nothing, so any editing takes effect only through that component itself.
 */
package de.gallanix.gisterm.pro.layer.dialog.chart;

import de.gallanix.gis.gisterm.map.IMapModel;

import gis.gisterm.dialog.ILimitedPropertiesPanel;
import gis.services.diagx.MapChartLayer;

import javax.swing.JComponent;

public class OldMapChartPropertiesPanel implements ILimitedPropertiesPanel {

  private JComponent content;
  private MapChartLayer layer;

  public OldMapChartPropertiesPanel(final MapChartLayer layer) {
    this.layer = layer;
  }

  @Override
  public void setMapModel(final IMapModel mapModel) {
    // not used
  }

  @Override
  public String getPanelName() {
    return "Gruppenverwaltung";
  }

  @Override
  public JComponent getContent() {
    if (content == null) {
      // Only the first call asks the chart for its dialog component; later calls return the same
      // component.
      content = layer.getDChart().getUserDialogContent();
    }
    return content;
  }

  @Override
  public void performCancel() {
    // Nothing to do
  }

  @Override
  public void performOk() {
    // Nothing to do
  }

  @Override
  public void performApply() {
    // Nothing to do
  }

  @Override
  public void panelShowing() {
  // IGNORE
  }

  @Override
  public void panelHiding() {
  // IGNORE
  }
}
