package de.gallanix.cadenza.pro.office.export;

import de.gallanix.cadenza.pro.icon.FileFormatIconResources;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.swing.table.TableModel;

/**
 * Exports a table as Excel workbook in the XML spreadsheet format, numbers as numbers, with the
 * column names as first row.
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
    Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
    writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?mso-application progid=\"Excel.Sheet\"?>\n"); //$NON-NLS-1$
    writer.write("<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" " //$NON-NLS-1$
        + "xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">\n<Worksheet ss:Name=\"Tabelle\">\n<Table>\n"); //$NON-NLS-1$
    writer.write("<Row>"); //$NON-NLS-1$
    for (int column = 0; column < tableModel.getColumnCount(); column++)
    {
      writeCell(writer, tableModel.getColumnName(column));
    }
    writer.write("</Row>\n"); //$NON-NLS-1$
    for (int row = 0; row < tableModel.getRowCount(); row++)
    {
      writer.write("<Row>"); //$NON-NLS-1$
      for (int column = 0; column < tableModel.getColumnCount(); column++)
      {
        writeCell(writer, tableModel.getValueAt(row, column));
      }
      writer.write("</Row>\n"); //$NON-NLS-1$
    }
    writer.write("</Table>\n</Worksheet>\n</Workbook>\n"); //$NON-NLS-1$
    writer.flush();
  }

  private static void writeCell(Writer writer, Object value) throws IOException
  {
    boolean number = value instanceof Number && !Double.isNaN(((Number) value).doubleValue())
        && !Double.isInfinite(((Number) value).doubleValue());
    writer.write("<Cell><Data ss:Type=\"" + (number ? "Number" : "String") + "\">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    writer.write(escape(value == null ? "" : value.toString())); //$NON-NLS-1$
    writer.write("</Data></Cell>"); //$NON-NLS-1$
  }

  private static String escape(String text)
  {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
  }
}
