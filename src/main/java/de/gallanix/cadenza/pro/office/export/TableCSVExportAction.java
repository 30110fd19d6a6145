/*
 * Writes a table model as CSV text to the stream that the base class opens and closes: a header
 * line of column names, then one line per row, each ended by CR LF. Each value goes through
 * writeValue, which puts the separator before every value but the first and quotes a value only
 * where needed.
 */
package de.gallanix.cadenza.pro.office.export;

import de.gallanix.cadenza.pro.icon.FileFormatIconResources;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.swing.table.TableModel;

/**
 * Exports a table as CSV: UTF-8, separated by semicolons, values quoted where needed, with the
 * column names as first line.
 */
public class TableCSVExportAction extends AbstractFileTableExportAction
{
  private static final char SEPARATOR = ';';

  public TableCSVExportAction(ITableExportFileChooser fileChooser)
  {
    super(fileChooser, FileFormatIconResources.CSV_ICON);
  }

  @Override
  protected String getDefaultName()
  {
    return "Als CSV-Datei exportieren..."; //$NON-NLS-1$
  }

  @Override
  protected String getDefaultTooltipText()
  {
    return "Tabelle in eine CSV-Datei exportieren"; //$NON-NLS-1$
  }

  @Override
  protected void write(TableModel tableModel, OutputStream out) throws IOException
  {
    // The writer encodes as UTF-8 and is only flushed at the end, not closed, because the base
    // class closes the underlying stream after write returns.
    Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
    for (int column = 0; column < tableModel.getColumnCount(); column++)
    {
      writeValue(writer, column, tableModel.getColumnName(column));
    }
    writer.write("\r\n"); //$NON-NLS-1$
    for (int row = 0; row < tableModel.getRowCount(); row++)
    {
      for (int column = 0; column < tableModel.getColumnCount(); column++)
      {
        writeValue(writer, column, getText(tableModel, row, column));
      }
      writer.write("\r\n"); //$NON-NLS-1$
    }
    writer.flush();
  }

  private static void writeValue(Writer writer, int column, String value) throws IOException
  {
    if (column > 0)
    {
      writer.write(SEPARATOR);
    }
    // A value holding the separator, a quote, CR or LF is wrapped in quotes with its inner quotes
    // doubled, so a"b becomes "a""b"; any other value is written unchanged.
    if (value.indexOf(SEPARATOR) >= 0 || value.indexOf('"') >= 0 || value.indexOf('\n') >= 0
        || value.indexOf('\r') >= 0)
    {
      writer.write('"' + value.replace("\"", "\"\"") + '"'); //$NON-NLS-1$ //$NON-NLS-2$
    }
    else
    {
      writer.write(value);
    }
  }
}
