/*
 * First page of the Excel join wizard. It shows a file chooser limited to Excel files and hands
 * the actual reading to ExcelFileSelectionPerformer, which writes table and file into the shared
 * ExcelWizardJoinData. The page registers its base class's input-check listener on that data, and
 * createCurrentMessage derives an error or the default message from the data's file and table. The
 * page itself never finishes the wizard.
 */
package de.gallanix.gis.gisterm.join.excel.pro;

import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.lib.gui.filechooser.FileSelectionComponent;
import de.gallanix.lib.gui.filechooser.IFileSelectionPerformer;

import gis.gisterm.xawt.GUITools;

import javax.swing.JComponent;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.io.FileModel;
import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.wizard.AbstractWizardPage;
import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;
import net.gallanix.commons.swing.dialog.wizard.managed.IManagedWizardPage;
import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;
import net.gallanix.commons.swing.layout.grid.GridDialogPanelBuilder;

public class ExcelJoinFileSelectionPage extends AbstractWizardPage implements IManagedWizardPage {

  /**
   * Built once per class from the resource bundle. It is returned whenever a file with a readable
   * table is present.
   */
  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(GIStermProResources.getInstance().getString(
      "LayerJoin.FileSelectionPage.DefaultMessage"));//$NON-NLS-1$
  private final ExcelWizardJoinData excelJoinData;
  /**
   * Holds the chooser's own file selection. The join data is updated only by the selection
   * performer, and only after a successful read.
   */
  private final FileModel fileModel = new FileModel();

  public ExcelJoinFileSelectionPage(IWizardConfiguration wizard, ExcelWizardJoinData excelJoinData) {
    super(GIStermProResources.getInstance().getString("LayerJoin.FileSelectionPage.Description"),//$NON-NLS-1$
        GIStermProResources.getInstance().getString("LayerJoin.FileSelectionPage.Title"),//$NON-NLS-1$
        DEFAULT_MESSAGE,
        wizard);
    this.excelJoinData = excelJoinData;
    // Registering here ties the page's input check to every file or table change fired by the join
    // data.
    this.excelJoinData.addChangeListener(getCheckInputValidListener());
  }

  @Override
  protected IBasicMessage createCurrentMessage() {
    // A file that is set while the table is null means the file could not be read into a table. No
    // file at all falls to the next check, and file plus table yields the default message.
    if (excelJoinData.getExcelFile() != null && excelJoinData.getTable() == null) {
      final String messageText = GIStermProResources.getInstance()
          .getString("LayerJoin.FileSelectionPage.ErroreousExcelFile"); //$NON-NLS-1$
      return new BasicMessage(messageText, MessageType.ERROR);
    }
    if (excelJoinData.getExcelFile() == null) {
      return new BasicMessage(
          "Es ist keine Excel-Datei ausgewählt. Bitte wählen Sie eine Datei aus.", //$NON-NLS-1$
          MessageType.ERROR);
    }
    return DEFAULT_MESSAGE;
  }

  @Override
  public boolean isApplicable() {
    return true;
  }

  @Override
  public boolean canFinish() {
    // This page cannot finish the wizard; finishing is decided on the key selection page.
    return false;
  }

  @Override
  protected JComponent createContent() {
    final String labelText = GIStermProResources.getInstance().getString("LayerJoin.FileSelectionPage.LabelText"); //$NON-NLS-1$
    final String chooserTitle = GIStermProResources.getInstance().getString(
        "LayerJoin.FileSelectionPage.FileChooserTitle"); //$NON-NLS-1$

    // The performer shares the same join data instance, so a successful read is immediately
    // visible to both wizard pages.
    IFileSelectionPerformer selectionPerformer = new ExcelFileSelectionPerformer(excelJoinData);
    FileSelectionComponent fileSelectionComponent = FileSelectionComponent.createOpenComponent(
        GUITools.createOpenConfiguration(ExtensionFileFilter.EXCEL_FILE_FILTER, chooserTitle),
        labelText,
        fileModel,
        selectionPerformer);
    GridDialogPanelBuilder contentPanel = new GridDialogPanelBuilder();
    contentPanel.add(fileSelectionComponent);
    return contentPanel.createPanel();
  }

  @Override
  public void performHelp() {
    // Not reachable while isHelpAvailable returns false.
    throw new UnreachableCodeReachedException();
  }

  @Override
  public boolean isHelpAvailable() {
    return false;
  }

  @Override
  public void requestFocus() {
    // does nothing
  }
}
