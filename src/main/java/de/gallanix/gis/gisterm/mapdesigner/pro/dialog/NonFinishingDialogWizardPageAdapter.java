/*
 * Wraps a dialog page as a wizard page whose canFinish always returns false, so the wizard cannot
 * be finished while this page is shown.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog;

import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;
import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;
import net.gallanix.commons.swing.dialog.wizard.managed.DialogWizardPageAdapter;

public final class NonFinishingDialogWizardPageAdapter extends DialogWizardPageAdapter {

  public NonFinishingDialogWizardPageAdapter(IDialogPage dialogPage, IWizardConfiguration wizard) {
    super(dialogPage, wizard);
  }

  @Override
  public boolean canFinish() {
    return false;
  }
}
