package net.gallanix.commons.swing.dialog.wizard.managed;

import java.awt.Component;

import net.gallanix.commons.swing.dialog.wizard.IWizardPage;

/**
 * Decides the order of a wizard's pages and does the work when the wizard finishes.
 */
public interface IFinishingWizardPageManager
{
  IWizardPage getStartPage();

  /** The page after the given one, or null. */
  IWizardPage getNextPage(IWizardPage page);

  /** The page before the given one, or null. */
  IWizardPage getPreviousPage(IWizardPage page);

  /** Does the work of the wizard; false keeps it open. */
  boolean performFinish(Component parentComponent);
}
