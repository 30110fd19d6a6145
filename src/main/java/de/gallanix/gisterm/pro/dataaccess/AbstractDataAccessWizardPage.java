/*
 * Base for the wizard pages of the data connection dialog. Subclasses supply a description, a
 * default message and the wizard, and the page title is fixed to one shared string.
 */
package de.gallanix.gisterm.pro.dataaccess;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.dialog.wizard.AbstractWizardPage;
import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;

public abstract class AbstractDataAccessWizardPage extends AbstractWizardPage {

  public AbstractDataAccessWizardPage(String description, IBasicMessage defaultMessage, IWizardConfiguration wizard) {
    super(description, "Datenverbindung herstellen", defaultMessage, wizard); //$NON-NLS-1$
  }
}
