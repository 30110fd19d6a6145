/*
 * Writes a Swing table model into a single-sheet binary Excel workbook, for the base file export
 * action that supplies the icon, label, tooltip and output stream. Sheet row 0 holds the column
 * names, and model row r goes to sheet row r + 1, with one cell per column. writeCell decides for
 * each value whether its cell is numeric, text or left out.
 */
package de.gallanix.cadenza.pro.office.export;

import de.gallanix.cadenza.pro.icon.FileFormatIconResources;

import java.io.IOException;
import java.io.OutputStream;

import javax.swing.table.TableModel;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Exports a table as Excel workbook (.xls), numbers as numbers, with the column names as first
 * row.
 */
public class TableExcelExportAction extends AbstractFileTableExportAction
{
  public TableExcelExportAction(ITableExportFileChooser fileChooser)
  {
    super(fileChooser, FileFormatIconResources.EXCEL_ICON);
  }

  @Override
  protected String getDefaultName()
  {
    return "Als Excel-Datei exportieren..."; //$NON-NLS-1$
  }

  @Override
  protected String getDefaultTooltipText()
  {
    return "Tabelle in eine Excel-Datei exportieren"; //$NON-NLS-1$
  }

  @Override
  protected void write(TableModel tableModel, OutputStream out) throws IOException
  {
    // HSSF writes the binary .xls format; the finally below closes the workbook even when building
    // or writing the sheet throws.
    Workbook workbook = new HSSFWorkbook();
    try
    {
      Sheet sheet = workbook.createSheet("Tabelle"); //$NON-NLS-1$
      Row header = sheet.createRow(0);
      for (int column = 0; column < tableModel.getColumnCount(); column++)
      {
        header.createCell(column).setCellValue(tableModel.getColumnName(column));
      }
      for (int row = 0; row < tableModel.getRowCount(); row++)
      {
        // Offset by one because sheet row 0 is the header, so model row 0 lands on sheet row 1.
        Row sheetRow = sheet.createRow(row + 1);
        for (int column = 0; column < tableModel.getColumnCount(); column++)
        {
          writeCell(sheetRow, column, tableModel.getValueAt(row, column));
        }
      }
      workbook.write(out);
    }
    finally
    {
      workbook.close();
    }
  }

  /** Empty values leave the cell blank. */
  private static void writeCell(Row row, int column, Object value)
  {
    // No cell is created for null, so the cell is missing rather than holding an empty string.
    if (value == null)
    {
      return;
    }
    // NaN and infinite values fall through to the text branch, so Double.NaN is written as the
    // text "NaN". Every finite Number is converted to double, so a long above 2^53 can lose
    // precision.
    boolean number = value instanceof Number && !Double.isNaN(((Number) value).doubleValue())
        && !Double.isInfinite(((Number) value).doubleValue());
    if (number)
    {
      row.createCell(column).setCellValue(((Number) value).doubleValue());
    }
    else
    {
      row.createCell(column).setCellValue(value.toString());
    }
  }
}
