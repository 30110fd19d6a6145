/*
 * Reacts to a file choice by reading the chosen Excel file into a table model and storing the file
 * and the table on the shared join data. The file is stored first. The table is then read inside a
 * progress dialog that the user cannot cancel. If reading fails, an error message appears over the
 * window, setExcelTable is not called, and the file stays stored.
 */
package de.gallanix.gisterm.pro.featurelayer.userjoin.wizard;

import de.gallanix.cadenza.tableimport.model.TableImportException;
import de.gallanix.cadenza.tableimport.model.ExcelImportModel;
import de.gallanix.gis.gisterm.join.excel.pro.ExcelWizardJoinData;
import de.gallanix.lib.resources.IResources;

import gis.services.MessageUtilities;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import net.gallanix.commons.core.io.FileModel;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;
import net.gallanix.commons.swing.util.GuiUtilities;

public class ExcelFileSelectionListener implements ActionListener {

  private final ExcelWizardJoinData excelJoinData;

  private final IResources resources;
  private final FileModel fileModel;

  public ExcelFileSelectionListener(FileModel fileModel, IResources resources, ExcelWizardJoinData excelJoinData) {
    Ensure.ensureArgumentNotNull(fileModel);

    this.fileModel = fileModel;
    this.resources = resources;
    this.excelJoinData = excelJoinData;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    final Component parentComponent = GuiUtilities.getWindowForComponent(e);
    final File excelFile = fileModel.getValue();
    // With no file chosen, nothing is stored and nothing is read.
    if (excelFile == null) {
      return;
    }
    // The file is set before reading, so after a failed read the file is present but no table came
    // from it, which is the case the file selection page reports as an error.
    excelJoinData.setExcelFile(excelFile);
    ProgressMonitorDialog.runNonInterruptableWithUnknownProgress(
      parentComponent, resources.getString("ExcelJoin.FileSelectionPage.ProgressMonitor.Title"), resources
          .getString("ExcelJoin.FileSelectionPage.ProgressMonitor.Task"), new Runnable() {
        public void run() {
          try {
            excelJoinData.setExcelTable(ExcelImportModel.createTableModel(excelFile));
          }
          catch (final TableImportException exception) {
            final String errorMessage = resources
                .getString("ExcelJoin.FileSelectionPage.ReadingError.Message");
            // The error dialog is anchored on the window found from the event, so it shows over
            // the wizard rather than unparented.
            MessageUtilities.indicateStandardErrorMessage(parentComponent, errorMessage, exception);
          }
        }
      });
  }
}
