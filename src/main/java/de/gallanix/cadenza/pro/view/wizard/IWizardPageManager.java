package de.gallanix.cadenza.pro.view.wizard;

import net.gallanix.commons.swing.dialog.wizard.managed.IFinishingWizardPageManager;

/**
 * Decides the order of a managed wizard's pages and does its work when it finishes.
 */
public interface IWizardPageManager extends IFinishingWizardPageManager
{
}
