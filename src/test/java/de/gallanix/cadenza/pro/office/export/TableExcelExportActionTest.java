/*
 * Exports a two-row table through TableExcelExportAction into a temporary .xls file, then reads it
 * back through ExcelImportModel. It checks the headers, the numbers and an empty cell.
 */
package de.gallanix.cadenza.pro.office.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.gallanix.cadenza.tableimport.model.ExcelImportModel;
import de.gallanix.cadenza.tableimport.model.TableImportConfiguration;

import java.awt.Component;
import java.io.File;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A table exported as Excel file is read back by the Excel import. */
public class TableExcelExportActionTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void exportedTableIsReadBackByTheExcelImport() throws Exception
  {
    // TemporaryFolder deletes the file after the test.
    final File file = new File(folder.getRoot(), "districts.xls"); //$NON-NLS-1$
    final DefaultTableModel table = new DefaultTableModel(new Object[] { "ID", "NAME" }, 0); //$NON-NLS-1$ //$NON-NLS-2$
    table.addRow(new Object[] { Integer.valueOf(1), "North West" }); //$NON-NLS-1$
    // The null in the second row checks that an empty cell survives the round trip.
    table.addRow(new Object[] { Integer.valueOf(2), null });
    // The chooser shows no dialog and hands the action the file and table directly; the action is
    // invoked with a null event.
    new TableExcelExportAction(new ITableExportFileChooser()
    {
      @Override
      public TableExportFile createExportFile(Component parentComponent)
      {
        return new TableExportFile(file, table);
      }
    }).actionPerformed(null);

    // as "Tabelle importieren" > Excel reads the chosen file
    final ExcelImportModel importModel = new ExcelImportModel(new TableImportConfiguration(3, false));
    // Setting the file model selects the file that the import then reads.
    importModel.getFileModel().setValue(file);
    importModel.importExcel();
    final TableModel imported = importModel.getDefaultTableModel();
    assertEquals(2, imported.getColumnCount());
    assertEquals("NAME", imported.getColumnName(1)); //$NON-NLS-1$
    assertEquals(2, imported.getRowCount());
    // The Integer 2 comes back as the Double 2.0, so numeric cells are read as doubles.
    assertEquals(2.0, imported.getValueAt(1, 0));
    assertEquals("North West", imported.getValueAt(0, 1)); //$NON-NLS-1$
    assertNull(imported.getValueAt(1, 1));
  }
}
