/*
 * Defines the first wizard page, where the user picks an Excel file. Its content is a file
 * selection component bound to fileModel, whose action listener loads the chosen file into the
 * shared join data. The constructor registers the page's input check with the join data, so
 * changes to the file or the table recompute the page message. The page is always applicable,
 * never allows finishing, and offers no help.
 */
package de.gallanix.gisterm.pro.featurelayer.userjoin.wizard;

import de.gallanix.cadenza.pro.view.wizard.IManagedWizardPage;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.gis.gisterm.join.excel.pro.ExcelWizardJoinData;
import de.gallanix.lib.gui.filechooser.FileSelectionComponent;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.xawt.GUITools;

import javax.swing.JComponent;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.io.FileModel;
import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.wizard.AbstractWizardPage;
import net.gallanix.commons.swing.dialog.wizard.IWizardConfiguration;
import net.gallanix.commons.swing.filechooser.filefilter.ExtensionFileFilter;
import net.gallanix.commons.swing.layout.grid.GridDialogPanel;

public class ExcelJoinFileSelectionPage extends AbstractWizardPage implements IManagedWizardPage {

  private final static IResources resources = GIStermProResources.getInstance();

  private final static IBasicMessage DEFAULT_MESSAGE = new BasicMessage(resources
      .getString("ExcelJoin.FileSelectionPage.DefaultMessage")); //$NON-NLS-1$

  private final ExcelWizardJoinData excelJoinData;
  /**
   * Shared by the selection component, which writes the chosen file into it, and by
   * ExcelFileSelectionListener, which reads it back.
   */
  private final FileModel fileModel = new FileModel();

  protected ExcelJoinFileSelectionPage(IWizardConfiguration wizard, ExcelWizardJoinData excelJoinData) {
    super(
        resources.getString("ExcelJoin.FileSelectionPage.Description"), resources.getString("ExcelJoin.FileSelectionPage.Title"), DEFAULT_MESSAGE, wizard); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
    this.excelJoinData = excelJoinData;
    // Registering here, rather than when the content is built, lets join data changes revalidate
    // the page as soon as it exists.
    excelJoinData.addChangeListener(getCheckInputValidListener());
  }

  @Override
  protected IBasicMessage createCurrentMessage() {
    // Example: the user picks a file that fails to read, so the file is set but the table is null
    // and the page shows an error. With no file picked yet, the default message is shown instead.
    if (excelJoinData.getExcelFile() != null && excelJoinData.getTable() == null) {
      final String messageText = resources.getString("ExcelJoin.FileSelectionPage.ErroreousExcelFile"); //$NON-NLS-1$
      return new BasicMessage(messageText, MessageType.ERROR);
    }
    return DEFAULT_MESSAGE;
  }

  @Override
  public boolean isApplicable() {
    return true;
  }

  @Override
  public boolean canFinish() {
    // Finishing is left to the key selection page, whose canFinish depends on its own validation.
    return false;
  }

  @Override
  protected JComponent createContent() {
    final String buttonText = resources.getString("ExcelJoin.FileSelectionPage.ButtonText"); //$NON-NLS-1$
    final String labelText = resources.getString("ExcelJoin.FileSelectionPage.LabelText"); //$NON-NLS-1$
    final String chooserTitle = resources.getString("ExcelJoin.FileSelectionPage.FileChooserTitle"); //$NON-NLS-1$
    final FileSelectionComponent fileSelectionComponent = FileSelectionComponent.createOpenComponent(
      buttonText, GUITools.createOpenConfiguration(ExtensionFileFilter.EXCEL_FILE_FILTER, chooserTitle),
      labelText, fileModel);
    // The listener is given the same fileModel, so it reads exactly the file the component has
    // just stored.
    fileSelectionComponent.addActionListener(new ExcelFileSelectionListener(fileModel, resources,
        excelJoinData));
    final GridDialogPanel contentPanel = new GridDialogPanel();
    contentPanel.add(fileSelectionComponent);
    return contentPanel.getContent();
  }

  @Override
  public void requestFocus() {
  }

  @Override
  public void performHelp() {
    // Reaching this throws, because isHelpAvailable returns false and callers are expected to
    // check it before asking for help.
    throw new UnreachableCodeReachedException();
  }

  @Override
  public boolean isHelpAvailable() {
    return false;
  }
}
