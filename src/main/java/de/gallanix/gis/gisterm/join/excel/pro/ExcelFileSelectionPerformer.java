/*
 * Handles the user's choice of an Excel file. It reads the file into a TableModel inside a
 * progress dialog, stores the table and then the file in the shared ExcelWizardJoinData, and
 * returns whether the selection succeeded. A read failure is shown as an error message, and
 * neither the table nor the file is written to the join data in that case.
 */
package de.gallanix.gis.gisterm.join.excel.pro;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.resources.FileResource;
import de.gallanix.cadenza.tableimport.model.ExcelImportModel;
import de.gallanix.cadenza.tableimport.model.TableImportException;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.lib.gui.filechooser.IFileSelectionPerformer;

import java.awt.Component;
import java.io.File;
import java.lang.reflect.InvocationTargetException;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class ExcelFileSelectionPerformer implements IFileSelectionPerformer {

  private final ExcelWizardJoinData excelJoinData;

  public ExcelFileSelectionPerformer(ExcelWizardJoinData excelJoinData) {
    Ensure.ensureArgumentNotNull(excelJoinData);
    this.excelJoinData = excelJoinData;
  }

  @Override
  public boolean performSelect(Component parentComponent, final File file) {
    final String title = GIStermProResources.getInstance().getString(
        "LayerJoin.FileSelectionPage.ProgressMonitor.Title"); //$NON-NLS-1$
    final String taskName = GIStermProResources.getInstance().getString(
        "LayerJoin.FileSelectionPage.ProgressMonitor.Task"); //$NON-NLS-1$
    ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent, title);
    try {
      // The runnable may only throw InvocationTargetException. TableImportException is therefore
      // wrapped and surfaces in the catch below, and total work is reported as unknown.
      dialog.run(new INonInterruptableRunnableWithProgress() {

        @Override
        public void run(IProgressMonitor monitor) throws InvocationTargetException {
          monitor.beginTaskWithUnknownTotalWork(taskName);
          try {
            TableModel tableModel = ExcelImportModel.createTableModel(new FileResource(file));
            excelJoinData.setExcelTable(tableModel);
          }
          catch (TableImportException e) {
            throw new InvocationTargetException(e);
          }
        }
      });
    }
    catch (InvocationTargetException e) {
      String errorMessage = GIStermProResources.getInstance().getString(
          "LayerJoin.FileSelectionPage.ReadingError.Message"); //$NON-NLS-1$
      // The import exception is passed as the message's cause. Returning false leaves the file
      // unrecorded.
      SwingMessageIndicator.showMessage(parentComponent, new Message(errorMessage, e.getCause()));
      return false;
    }

    // The file is set only after the table was stored. Listeners notified of the file change
    // therefore already see the new table.
    excelJoinData.setExcelFile(file);
    return true;
  }
}
