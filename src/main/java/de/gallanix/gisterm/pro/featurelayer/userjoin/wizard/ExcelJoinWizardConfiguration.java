/*
 * Wizard configuration that keeps the join data and passes it, together with itself, to a new page
 * manager whenever the base class asks for one.
 */
package de.gallanix.gisterm.pro.featurelayer.userjoin.wizard;

import de.gallanix.cadenza.pro.view.wizard.AbstractManagedWizardConfiguration;
import de.gallanix.cadenza.pro.view.wizard.IWizardPageManager;
import de.gallanix.gis.gisterm.join.excel.pro.ExcelWizardJoinData;

public class ExcelJoinWizardConfiguration extends AbstractManagedWizardConfiguration {

  private final ExcelWizardJoinData excelJoinData;

  public ExcelJoinWizardConfiguration(ExcelWizardJoinData excelJoinData) {
    this.excelJoinData = excelJoinData;
  }

  @Override
  protected IWizardPageManager createPageManager() {
    return new ExcelJoinPageManager(this, excelJoinData);
  }

  @Override
  public boolean isHelpAvailable() {
    // Help is reported as unavailable, which is consistent with the pages, whose performHelp
    // throws.
    return false;
  }
}
