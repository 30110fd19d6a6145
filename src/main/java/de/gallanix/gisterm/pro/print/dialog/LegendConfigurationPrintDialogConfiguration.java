/*
 * Dialog configuration holding a single legend page; it exposes that page's model and records
 * whether cancel was performed.
 */
package de.gallanix.gisterm.pro.print.dialog;

import gis.services.printer.legend.ILegendConfiguration;

import java.awt.Component;

import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogConfiguration;

public class LegendConfigurationPrintDialogConfiguration extends AbstractDialogConfiguration {

  private boolean isCanceled = false;

  public LegendConfigurationPrintDialogConfiguration(final ILegendConfiguration legendConfiguration) {
    super(new LegendConfigurationDialogPage(legendConfiguration));
  }

  public LegendConfigurationModel getModel() {
    return getPage().getModel();
  }

  private LegendConfigurationDialogPage getPage() {
    // The cast holds because the constructor passes a LegendConfigurationDialogPage to the
    // superclass.
    return (LegendConfigurationDialogPage) getDialogPage();
  }

  public boolean isCanceled() {
    return isCanceled;
  }

  @Override
  public boolean performCancel(final Component parentComponent) {
    // Once set, the flag stays true for the life of this instance; ImagePrintFeatureDialog reads
    // the UserDialog's own cancel state instead.
    this.isCanceled = true;
    return true;
  }
}
