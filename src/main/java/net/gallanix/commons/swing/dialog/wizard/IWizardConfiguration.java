package net.gallanix.commons.swing.dialog.wizard;

import java.awt.Component;

/**
 * A wizard: its pages and their order, and what finishing and cancelling do.
 */
public interface IWizardConfiguration
{
  /** Creates the pages; called once before the wizard is shown. */
  void addPages();

  IWizardPage getStartingPage();

  /** The page after the given one, or null. */
  IBasicWizardPage getNextPage(IWizardPage page);

  /** The page before the given one, or null. */
  IBasicWizardPage getPreviousPage(IWizardPage page);

  /** Title of the wizard window, or null to use the page titles. */
  String getWindowTitle();

  boolean canFinish();

  /** Does the work of the wizard; false keeps it open. */
  boolean performFinish(Component parentComponent);

  /** Called when the user cancels; false keeps the wizard open. */
  boolean performCancel(Component parentComponent);

  boolean isHelpAvailable();

  /** Whether pages are filled from existing data before they are shown. */
  boolean shallInitializePagesFromData();
}
