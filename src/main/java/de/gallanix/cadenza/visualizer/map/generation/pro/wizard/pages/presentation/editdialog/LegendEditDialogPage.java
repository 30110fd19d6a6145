/*
 * Provides the single dialog page that embeds a PresentationPanel for editing a presentation's
 * legend. createContent builds the panel with the database persistence controls hidden and keeps a
 * reference to it. requestFocus and performOk then forward to that panel, so the page must have
 * created its content before either is called. The page's message is always the default one.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation.editdialog;

import de.gallanix.gis.gisterm.presentation.IPresentationEditable;
import de.gallanix.gisterm.pro.layer.dialog.panels.PresentationDialogConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.PresentationPanel;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;

public class LegendEditDialogPage extends AbstractDialogPage {

  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Bearbeiten Sie die zur Darstellung zu verwendende Legende."); //$NON-NLS-1$

  private final IPresentationEditable presentationEditable;
  /**
   * Null until createContent runs, and requestFocus and performOk dereference it.
   */
  private PresentationPanel presentationPanel;

  public LegendEditDialogPage(IPresentationEditable presentationEditable) {
    super(DEFAULT_MESSAGE);
    Ensure.ensureArgumentNotNull(presentationEditable);
    this.presentationEditable = presentationEditable;
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    return getDefaultMessage();
  }

  @Override
  public JComponent createContent() {
    PresentationDialogConfiguration configuration = new PresentationDialogConfiguration();
    configuration.setDbPersistenceVisible(false);
    presentationPanel = new PresentationPanel(presentationEditable, configuration);
    return presentationPanel.getContent();
  }

  @Override
  public String getTitle() {
    return "Legende"; //$NON-NLS-1$
  }

  @Override
  public String getDescription() {
    return "Legende"; //$NON-NLS-1$
  }

  @Override
  public void requestFocus() {
    presentationPanel.requestFocus();
  }

  @Override
  public boolean performOk() {
    presentationPanel.performOk();
    // The page always reports success, whatever the panel did while applying its changes.
    return true;
  }
}
