/*
 * Dialog page that lays out the line change model as rows: the color change view first, then a
 * line style combo and a width spinner, each paired with the toggle that enables its change. The
 * color view is built once in the constructor, so createContent and requestFocus work on the same
 * instance.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.line;

import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic.AbstractGlobalAttributesPage;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic.GlobalColorChangeView;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.basic.LabelledLineStyleView;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.point.LabelledIntegerView;
import de.gallanix.lib.resources.IResources;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class GlobalLineAttributePage extends AbstractGlobalAttributesPage {

  private final GlobalLineAttributeChangeModel model;
  private final GlobalColorChangeView colorChangeView;

  public GlobalLineAttributePage(GlobalLineAttributeChangeModel model) {
    super(model);
    this.model = model;
    // Built from the model's color change model, the same one the color row's toggle refers to.
    this.colorChangeView = new GlobalColorChangeView(model.getColorChangeModel());
  }

  public JComponent createContent() {
    IResources resources = GIStermProResources.getInstance();

    JPanel container = createPanel();

    addGlobalColorChangeView(container, colorChangeView, model.getColorChangeModel());

    addRow(container, new LabelledLineStyleView(model.getLineStyleModel()), model.getChangeLineStyleModel());
    // The width row reuses the point page's border-size label key and the integer spinner view,
    // bound to the model's 1..99 width spinner.
    addRow(container, new LabelledIntegerView(model.getLineWidthModel(), resources.getString("GlobalAttributesPointPage.BorderSize.Label")), model.getLineWidthChangeModel()); //$NON-NLS-1$
    return container;
  }

  /**
   * Focus goes to the color view, the first row of the page.
   */
  public void requestFocus() {
    colorChangeView.requestFocus();
  }

  public String getDescription() {
    return GIStermProResources.getInstance().getString("GlobalLineAttributesPage.Description");
  }

}
