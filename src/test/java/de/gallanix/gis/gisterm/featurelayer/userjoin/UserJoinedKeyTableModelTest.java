/*
 * Writes a one-row Excel sheet, joins it by its first column and checks that reloadData builds a
 * new model from the file's current contents. The sheet is rewritten between the two reads, so
 * only reading the file again can show the new value, while the first model must keep the value it
 * loaded.
 */
package de.gallanix.gis.gisterm.featurelayer.userjoin;

import static org.junit.Assert.assertEquals;

import de.gallanix.cadenza.core.resources.FileResource;
import de.gallanix.cadenza.tableimport.model.ExcelImportModel;

import gis.services.persistence.userjoin.ExcelJoinKtmIdProvider;
import gis.services.persistence.userjoin.ExcelPersistenceJoinData;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A joined key table over an Excel sheet that carries its persistence id. */
public class UserJoinedKeyTableModelTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Row 0 holds the headers, row 1 the key "Waldkreis" in column 0 and the given number in column
   * 1; HSSFWorkbook writes the binary .xls format that the file name declares.
   */
  private static void writeSheet(File file, double value) throws Exception {
    Workbook workbook = new HSSFWorkbook();
    Sheet sheet = workbook.createSheet();
    sheet.createRow(0).createCell(0).setCellValue("KREIS");
    sheet.getRow(0).createCell(1).setCellValue("EINWOHNER");
    sheet.createRow(1).createCell(0).setCellValue("Waldkreis");
    sheet.getRow(1).createCell(1).setCellValue(value);
    // The stream is closed before the workbook, so the file is complete before the join reads it.
    FileOutputStream out = new FileOutputStream(file);
    workbook.write(out);
    out.close();
    workbook.close();
  }

  @Test
  public void reloadReadsTheExcelFileAgain() throws Exception {
    File file = folder.newFile("kreise.xls");
    writeSheet(file, 1200);
    // The layer attribute NAME is paired with sheet column 0; the file resource and the name
    // "Kreise" are what the persistence id is built from.
    IExcelJoinData joinData = new ExcelPersistenceJoinData(new String[] { "NAME" }, new int[] { 0 },
        new FileResource(file), "Kreise");
    // Parses the file once and stores the table on the join data before the model is built on it.
    joinData.setExcelTable(ExcelImportModel.createTableModel(file));
    UserJoinedKeyTableModel model = new UserJoinedKeyTableModel(joinData, new ExcelJoinKtmIdProvider(joinData));
    // The key is an array with one value per key column, and column 1 is EINWOHNER; numeric cells
    // come back as Double, so 1200 is compared as 1200.0.
    assertEquals(1200.0, model.getKeyTableModel().getValueAt(new Object[] { "Waldkreis" }, 1));
    // Two attributes, one for each sheet column.
    assertEquals(2, model.getAttributes().length);

    writeSheet(file, 1500);
    IUserJoinedKeyTableModel reloaded = model.reloadData();
    assertEquals(1500.0, reloaded.getKeyTableModel().getValueAt(new Object[] { "Waldkreis" }, 1));
    // After the reload the first model still returns 1200.0, so reloadData leaves the model it is
    // called on unchanged.
    assertEquals(1200.0, model.getValueAt(new Object[] { "Waldkreis" }, 1));
  }
}
