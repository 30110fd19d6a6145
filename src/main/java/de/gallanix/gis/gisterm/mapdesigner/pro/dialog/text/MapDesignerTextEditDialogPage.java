/*
 * Wraps a MapDesignerTextEditor as a dialog page for editing one report text. Edits stay in the
 * view until adjustTextElementToView commits them, so callers must call it after a confirmed
 * dialog; content creation and focus are delegated to the view.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.text;

import de.gallanix.cadenza.report.element.text.IReportText;
import de.gallanix.cadenza.report.pro.dialog.text.AbstractReportTextView;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;

public class MapDesignerTextEditDialogPage extends AbstractDialogPage {

  private final AbstractReportTextView view;

  public MapDesignerTextEditDialogPage(IReportText text) {
    super(new BasicMessage("Bitte nehmen Sie die Einstellungen für das Textelement vor."));
    // The text must not be null; the editor view is created once here and reused by every later
    // call.
    Ensure.ensureArgumentNotNull(text);
    this.view = new MapDesignerTextEditor(text);
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    return getDefaultMessage();
  }

  @Override
  public JComponent createContent() {
    return view.createContent();
  }

  @Override
  public void requestFocus() {
    view.requestFocus();
  }

  @Override
  public String getTitle() {
    return "Text bearbeiten";
  }

  public void adjustTextElementToView() {
    // Without this call the text object keeps its earlier content even if the user confirmed the
    // dialog.
    view.commitChangesToModel();
  }
}
