/*
 * A report text editor that keeps the base view's behaviour unchanged, except that it adds no
 * extra buttons beside the text area.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.text;

import de.gallanix.cadenza.pro.view.textvariables.ITextResultConsumer;
import de.gallanix.cadenza.report.element.text.IReportText;
import de.gallanix.cadenza.report.pro.dialog.text.AbstractReportTextView;

import net.gallanix.commons.swing.layout.util.ButtonPanelBuilder;

public final class MapDesignerTextEditor extends AbstractReportTextView {

  public MapDesignerTextEditor(IReportText reportText) {
    super(reportText);
  }

  @Override
  protected void addTextAreaButtons(ButtonPanelBuilder builder, ITextResultConsumer consumer) {
    // No additional buttons for the MapDesigner
  }
}
