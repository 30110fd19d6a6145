/*
 * Page setup view for the map designer that adds width and height fields for a custom page size
 * below the inherited dimension controls. The fields edit the width and height models of the
 * shared MapDesignerPageConfigurationModel, and validity listeners are also attached to those
 * models.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.page;

import de.gallanix.cadenza.report.pro.dialog.page.AbstractPageConfigurationView;
import de.gallanix.cadenza.report.pro.gui.QuantityView;

import javax.swing.JPanel;

import net.gallanix.commons.swing.border.TitledPanel;
import net.gallanix.commons.swing.component.Gap;
import net.gallanix.commons.swing.events.ICheckInputValidListener;
import net.gallanix.commons.swing.layout.GridDialogLayoutDataFactory;
import net.gallanix.commons.swing.layout.grid.EndOfLineMarkerComponent;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

public final class MapDesignerPageConfigurationView extends AbstractPageConfigurationView {

  public MapDesignerPageConfigurationView(MapDesignerPageConfigurationModel model) {
    super(model);
  }

  @Override
  protected JPanel createPageDimensionPanel() {
    final JPanel panel = super.createPageDimensionPanel();
    // The gap and end-of-line marker close the inherited row so the width and height rows start on
    // a new line of the grid.
    panel.add(new Gap());
    panel.add(new EndOfLineMarkerComponent());
    addQuantityView(panel, new QuantityView("Breite:", getModel().getWidthModel()));
    addQuantityView(panel, new QuantityView("Höhe:", getModel().getHeightModel()));
    return new TitledPanel("Seitenformat", panel);
  }

  private void addQuantityView(JPanel panel, QuantityView view) {
    // Each row is a label, a text field spanning two grid columns and stretched horizontally, then
    // the unit label.
    final GridDialogLayoutData textFieldData = GridDialogLayoutDataFactory.createHorizontalSpanData(
        2,
        GridDialogLayoutData.FILL_HORIZONTAL);
    panel.add(view.getLabel());
    panel.add(view.getTextField(), textFieldData);
    panel.add(view.getUnitLabel());
  }

  @Override
  protected MapDesignerPageConfigurationModel getModel() {
    return (MapDesignerPageConfigurationModel) super.getModel();
  }

  @Override
  public void addCheckInputValidListener(ICheckInputValidListener listener) {
    super.addCheckInputValidListener(listener);
    getModel().getWidthModel().addChangeListener(listener);
    getModel().getHeightModel().addChangeListener(listener);
  }
}
