/*
 * Wizard page that lets the user choose a data source type. It passes the wizard model and
 * configuration on to a panel that holds the combo box.
 */
package de.gallanix.gisterm.pro.dataaccess;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.wizard.AbstractWizardPage;

public class OpenDataAccessTypePage extends AbstractWizardPage {

  private final OpenDataAccessWizardModel model;
  private final OpenDataAccessConfiguration configuration;

  public OpenDataAccessTypePage(OpenDataAccessWizardModel model, OpenDataAccessConfiguration configuration) {
    // Both the title and the message shown are fixed German text.
    super("Datenquellentyp", new BasicMessage("Wählen Sie bitte den Typ der anzubindenden Datenverbindung aus."));
    Ensure.ensureArgumentNotNull(model);
    Ensure.ensureArgumentNotNull(configuration);
    this.model = model;
    this.configuration = configuration;
  }

  @Override
  protected IBasicMessage createCurrentMessage() {
    // The page always shows its default message, whatever has been selected.
    return getDefaultMessage();
  }

  @Override
  protected JComponent createContent() {
    // Each call builds a new panel bound to the same model.
    return new OpenDataAccessTypePanel(model, configuration).getContent();
  }

  @Override
  public boolean canFinish() {
    // This page can never finish the wizard, so the user has to move on to a later page.
    return false;
  }

  @Override
  public void performHelp() {
    // Callers should check isHelpAvailable, which always returns false, before calling this.
    throw new UnsupportedOperationException("No help available");
  }

  @Override
  public boolean isHelpAvailable() {
    return false;
  }

  @Override
  public void requestFocus() {
  }
}
