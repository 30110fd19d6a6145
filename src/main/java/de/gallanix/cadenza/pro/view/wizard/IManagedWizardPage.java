package de.gallanix.cadenza.pro.view.wizard;

/**
 * Wizard page whose order is decided by a page manager.
 */
public interface IManagedWizardPage extends net.gallanix.commons.swing.dialog.wizard.managed.IManagedWizardPage
{
}
