/*
 * Turns the table from the provider into tab separated text and puts it on the system clipboard;
 * execute does nothing when the provider has no table. toText builds a header line of column names
 * and one line per row, each ended by LF, and passes every cell through clean.
 */
package de.gallanix.cadenza.pro.office.export;

import de.gallanix.cadenza.pro.module.CadenzaProResources;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.Action;
import javax.swing.table.TableModel;

import net.gallanix.commons.swing.action.SmartAction;

/**
 * Copies a table to the clipboard, tab separated with the column names as first line, so that it
 * can be pasted into a spreadsheet.
 */
public class TableClipboardExportAction extends SmartAction
{
  private final IExportTableProvider tableProvider;

  public TableClipboardExportAction(IExportTableProvider tableProvider)
  {
    super(CadenzaProResources.getInstance().getImageIcon("fileformat/clipboard.gif")); //$NON-NLS-1$
    this.tableProvider = tableProvider;
  }

  public void setDefaultName()
  {
    putValue(Action.NAME, "In die Zwischenablage kopieren"); //$NON-NLS-1$
  }

  public void setDefaultTooltipText()
  {
    putValue(Action.SHORT_DESCRIPTION, "Tabelle in die Zwischenablage kopieren"); //$NON-NLS-1$
  }

  @Override
  protected void execute(Component parentComponent)
  {
    TableModel tableModel = tableProvider.getTableModel();
    if (tableModel == null)
    {
      return;
    }
    // No clipboard owner is given, so nothing is told when the contents are later replaced.
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(toText(tableModel)), null);
  }

  static String toText(TableModel tableModel)
  {
    StringBuilder text = new StringBuilder();
    for (int column = 0; column < tableModel.getColumnCount(); column++)
    {
      text.append(column > 0 ? "\t" : "").append(clean(tableModel.getColumnName(column))); //$NON-NLS-1$ //$NON-NLS-2$
    }
    text.append('\n');
    for (int row = 0; row < tableModel.getRowCount(); row++)
    {
      for (int column = 0; column < tableModel.getColumnCount(); column++)
      {
        Object value = tableModel.getValueAt(row, column);
        // Null cells become empty strings, as in getText of the file exports.
        text.append(column > 0 ? "\t" : "").append(clean(value == null ? "" : value.toString())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
      text.append('\n');
    }
    return text.toString();
  }

  /**
   * Tabs, LF and CR would split a cell or a row in the pasted text, so each becomes a space, e.g.
   * a tab between a and b turns into "a b"; unlike the CSV export, nothing is quoted.
   */
  private static String clean(String value)
  {
    return value.replace('\t', ' ').replace('\n', ' ').replace('\r', ' ');
  }
}
