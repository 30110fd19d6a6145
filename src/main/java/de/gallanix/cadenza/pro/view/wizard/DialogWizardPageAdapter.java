package de.gallanix.cadenza.pro.view.wizard;

import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;
import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;

/**
 * Shows a dialog page as a page of a managed wizard.
 */
public class DialogWizardPageAdapter extends net.gallanix.commons.swing.dialog.wizard.managed.DialogWizardPageAdapter
    implements IManagedWizardPage
{
  public DialogWizardPageAdapter(IDialogPage dialogPage, IWizardConfiguration wizard)
  {
    super(dialogPage, wizard);
  }
}
