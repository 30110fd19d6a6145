/*
 * Imports a spreadsheet into a table model and stores that model back into the import data that
 * named the file.
 */
package de.gallanix.gis.gisterm.featurelayer.userjoin;

import de.gallanix.cadenza.tableimport.model.ExcelImportModel;
import de.gallanix.cadenza.tableimport.model.TableImportException;

import java.io.File;

import javax.swing.table.TableModel;

public class UserExcelImportProcessor {

  private final IExcelImportData joinData;

  public UserExcelImportProcessor(IExcelImportData importData) {
    this.joinData = importData;
  }

  /**
   * setExcelTable is reached only after createTableModel returns, so a TableImportException leaves
   * the stored table untouched.
   */
  public void run() throws TableImportException {
    File file = joinData.getExcelFile();
    TableModel model = ExcelImportModel.createTableModel(file);
    joinData.setExcelTable(model);
  }
}
