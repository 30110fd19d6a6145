package net.gallanix.commons.swing.dialog.wizard;

/**
 * Wizard page that belongs to a wizard and knows its neighbours.
 */
public interface IWizardPage extends IBasicWizardPage
{
  IWizardConfiguration getWizard();

  void setWizard(IWizardConfiguration wizard);

  /** Whether the page takes part in the current run; pages that do not are skipped. */
  boolean isApplicable();

  /** The following page, or null if this is the last one. */
  IWizardPage getNextPage();

  /** The preceding page, or null if this is the first one. */
  IWizardPage getPreviousPage();
}
