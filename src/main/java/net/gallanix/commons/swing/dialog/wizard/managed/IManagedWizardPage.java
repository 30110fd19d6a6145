package net.gallanix.commons.swing.dialog.wizard.managed;

import net.gallanix.commons.swing.dialog.wizard.IWizardPage;

/**
 * Wizard page whose order is decided by a page manager.
 */
public interface IManagedWizardPage extends IWizardPage
{
  // no additional methods
}
