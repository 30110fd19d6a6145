/*
 * Supplies the Excel option of the feature layer join wizard. createWizardChoice builds one
 * ExcelWizardJoinData from the layer's column attributes, plus a file page and a key page that
 * share it, and links them through an inline page manager. Finishing wraps the join data in a
 * UserJoinedExcelKeyTableModel and publishes it through the given object model. getKey returns the
 * same join type key under which the core module registers the Excel persister.
 */
package de.gallanix.gis.gisterm.join.excel.pro;

import de.gallanix.cadenza.pro.icon.FileFormatIconResources;
import de.gallanix.cadenza.pro.view.wizard.choice.WizardChoice;
import de.gallanix.gis.gisterm.featurelayer.userjoin.FeatureLayerJoinContext;
import de.gallanix.gis.gisterm.featurelayer.userjoin.IUserJoinedKeyTableModel;
import de.gallanix.gis.gisterm.featurelayer.userjoin.UserJoinedExcelKeyTableModel;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTable;
import de.gallanix.gis.gisterm.module.JoinTypeKey;
import de.gallanix.gisterm.pro.featurelayer.userjoin.IFeatureLayerJoinManagerPro;

import gis.services.persistence.userjoin.ExcelPersistenceJoinData;

import java.awt.Component;

import javax.swing.Icon;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;
import net.gallanix.commons.swing.dialog.wizard.managed.IFinishingWizardPageManager;

public class ExcelJoinManagerPro implements IFeatureLayerJoinManagerPro {

  @Override
  public WizardChoice createWizardChoice(
      IWizardConfiguration wizardConfiguration,
      final ObjectModel<IJoinedTable> model,
      FeatureLayerJoinContext joinContext) throws MessageException {
    // A fresh join data object per call, so separate wizard choices do not share file, table or
    // key state.
    final ExcelWizardJoinData excelJoinData = new ExcelWizardJoinData(joinContext.getAllColumnAttributes());
    final ExcelJoinFileSelectionPage page1 = new ExcelJoinFileSelectionPage(wizardConfiguration, excelJoinData);
    final ExcelJoinKeySelectionPage page2 = new ExcelJoinKeySelectionPage(wizardConfiguration, excelJoinData);
    return new WizardChoice(new IFinishingWizardPageManager() {

      @Override
      public IWizardPage getStartPage() {
        return page1;
      }

      @Override
      public IWizardPage getPreviousPage(IWizardPage page) {
        // Navigation is a fixed two-step chain from the file page to the key page; null marks
        // either end.
        return (page == page2) ? page1 : null;
      }

      @Override
      public IWizardPage getNextPage(IWizardPage page) {
        return (page == page1) ? page2 : null;
      }

      @Override
      public boolean performFinish(Component parentComponent) {
        // The key table model is built from the join data as it stands at finish time, including
        // the key matches stored when the key page was left.
        final IUserJoinedKeyTableModel keyTableModel = new UserJoinedExcelKeyTableModel(excelJoinData);
        model.setValue(keyTableModel);
        return true;
      }
    }, getIcon(), "Excel-Datei"); //$NON-NLS-1$
  }

  @Override
  public Icon getIcon() {
    return FileFormatIconResources.EXCEL_ICON;
  }

  @Override
  public String getPrintName(IJoinedTable value) {
    // The cast requires the value to be a UserJoinedExcelKeyTableModel, the type created in
    // performFinish.
    final UserJoinedExcelKeyTableModel excelTable = (UserJoinedExcelKeyTableModel) value;
    return excelTable.getJoinData().getPrintName();
  }

  @Override
  public JoinTypeKey getKey() {
    return ExcelPersistenceJoinData.JOIN_TYPE_KEY;
  }

  @Override
  public boolean isApplicable(FeatureLayerJoinContext joinContext) {
    // The Excel-Table join is always applicable
    return true;
  }
}
