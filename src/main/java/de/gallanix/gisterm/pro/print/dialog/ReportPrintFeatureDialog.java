/*
 * Shows a report configurator's component as the content of a print options dialog and hands back
 * the configurator's report. The dialog reports itself as not cancelable, and its cancel hook
 * throws instead of doing anything.
 */
package de.gallanix.gisterm.pro.print.dialog;

import de.gallanix.cadenza.report.Report;
import de.gallanix.lib.gui.basics.LibSimpleDialog;

import gis.gisterm.GIStermResources;
import gis.services.report.ReportExtensionConfigurator;

import java.awt.Component;

public class ReportPrintFeatureDialog extends LibSimpleDialog {

  private ReportExtensionConfigurator configurator;

  public ReportPrintFeatureDialog(Component parent, ReportExtensionConfigurator configurator) {
    super(parent, GIStermResources.getInstance().getString("PrintDialog.OptionsTitle")); //$NON-NLS-1$
    this.configurator = configurator;
  }

  @Override
  protected void performOk() {
  }

  @Override
  protected void performCancel() {
    throw new UnsupportedOperationException("Must not be called. Dialog cannot be canceled."); //$NON-NLS-1$
  }

  @Override
  protected Component getContent() {
    return configurator.getComponent();
  }

  public Report getReport() {
    return configurator.getReport();
  }
  
  @Override
  protected boolean isCancelable() {
    return false;
  }
}
