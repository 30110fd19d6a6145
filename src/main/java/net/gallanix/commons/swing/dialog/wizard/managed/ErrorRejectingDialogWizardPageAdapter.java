package net.gallanix.commons.swing.dialog.wizard.managed;

import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;
import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;

/**
 * Dialog page adapter that checks the input once more when the page is left and keeps the page
 * while it reports an error.
 */
public class ErrorRejectingDialogWizardPageAdapter extends DialogWizardPageAdapter
{
  public ErrorRejectingDialogWizardPageAdapter(IDialogPage dialogPage, IWizardConfiguration wizard)
  {
    super(dialogPage, wizard);
  }

  @Override
  public boolean performOk()
  {
    if (getMessage().isErrorMessage())
    {
      checkInputValid();
      return false;
    }
    return super.performOk();
  }
}
