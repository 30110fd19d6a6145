/*
 * Wraps the format options dialog page as a wizard page from which the wizard may always finish;
 * it does not override isApplicable.
 */
package de.gallanix.gisterm.pro.print.wizard;

import de.gallanix.cadenza.pro.view.wizard.DialogWizardPageAdapter;

import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;
import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;

public final class MapPrintOptionsWizardPage extends DialogWizardPageAdapter {

  public MapPrintOptionsWizardPage(IDialogPage page, IWizardConfiguration wizard) {
    super(page, wizard);
  }
  @Override
  public boolean canFinish() {
    return true;
  }

}
