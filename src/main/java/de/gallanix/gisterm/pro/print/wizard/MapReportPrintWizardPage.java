/*
 * Adapts a report dialog page into a wizard step whose presence depends on the print wizard model.
 */
package de.gallanix.gisterm.pro.print.wizard;

import de.gallanix.cadenza.pro.view.wizard.DialogWizardPageAdapter;

import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;
import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;

/**
 * Report page, shown only when the selected format is PDF.
 */
public final class MapReportPrintWizardPage extends DialogWizardPageAdapter {
  private final MapPrintWizardModel model;

  public MapReportPrintWizardPage(IDialogPage page, IWizardConfiguration wizard, MapPrintWizardModel model) {
    super(page, wizard);
    this.model = model;
  }

  @Override
  public boolean canFinish() {
    // The wizard may finish from this page without further input.
    return true;
  }

  @Override
  public boolean isApplicable() {
    // Asks the model each time, so the page appears or disappears as the choice in the model
    // changes.
    return model.definesReportPrint();
  }
}
