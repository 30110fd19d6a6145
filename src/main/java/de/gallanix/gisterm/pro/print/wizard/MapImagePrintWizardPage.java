/*
 * Wizard page wrapper for the legend and scale bar page. It lets the wizard finish from here at
 * any time and is shown only while the chosen format is not PDF, that is, when no report print is
 * defined.
 */
package de.gallanix.gisterm.pro.print.wizard;

import de.gallanix.cadenza.pro.view.wizard.DialogWizardPageAdapter;

import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;
import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;

public final class MapImagePrintWizardPage extends DialogWizardPageAdapter {
  private final MapPrintWizardModel model;

  public MapImagePrintWizardPage(IDialogPage page, IWizardConfiguration wizard, MapPrintWizardModel model) {
    super(page, wizard);
    this.model = model;
  }

  @Override
  public boolean canFinish() {
    return true;
  }

  @Override
  public boolean isApplicable() {
    return !model.definesReportPrint();
  }
}
