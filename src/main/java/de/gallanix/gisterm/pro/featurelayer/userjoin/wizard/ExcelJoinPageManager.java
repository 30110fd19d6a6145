/*
 * Builds the wizard from two pages in order, file selection and then key selection, both sharing
 * one join data object so the second page sees the table loaded by the first.
 */
package de.gallanix.gisterm.pro.featurelayer.userjoin.wizard;

import de.gallanix.cadenza.pro.view.wizard.AbstractWizardPageManager;
import de.gallanix.gis.gisterm.join.excel.pro.ExcelWizardJoinData;

import java.awt.Component;

import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;

public class ExcelJoinPageManager extends AbstractWizardPageManager {

  public ExcelJoinPageManager(IWizardConfiguration wizard, ExcelWizardJoinData excelJoinData) {
    addPage(new ExcelJoinFileSelectionPage(wizard, excelJoinData));
    addPage(new ExcelJoinKeySelectionPage(wizard, excelJoinData));
  }

  @Override
  public boolean performFinish(Component parentComponent) {
    // Finishing does no work here. The results stay in the shared join data.
    return true;
  }
}
