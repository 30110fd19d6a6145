package de.gallanix.cadenza.pro.office.export;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.awt.Component;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

import net.gallanix.commons.swing.action.SmartAction;

/**
 * Exports a table to a file the user chooses, in the format of the subclass.
 */
public abstract class AbstractFileTableExportAction extends SmartAction
{
  private static final Logger logger = Logging.getLogger(AbstractFileTableExportAction.class);

  private final ITableExportFileChooser fileChooser;

  protected AbstractFileTableExportAction(ITableExportFileChooser fileChooser, Icon icon)
  {
    super(icon);
    this.fileChooser = fileChooser;
  }

  /** @return the name of the action, e.g. for menus */
  protected abstract String getDefaultName();

  protected abstract String getDefaultTooltipText();

  /** Writes the table in the format of the action. */
  protected abstract void write(TableModel tableModel, OutputStream out) throws IOException;

  public void setDefaultName()
  {
    putValue(Action.NAME, getDefaultName());
  }

  public void setDefaultTooltipText()
  {
    putValue(Action.SHORT_DESCRIPTION, getDefaultTooltipText());
  }

  @Override
  protected void execute(Component parentComponent)
  {
    TableExportFile exportFile = fileChooser.createExportFile(parentComponent);
    if (exportFile == null || exportFile.getTableModel() == null)
    {
      return;
    }
    try
    {
      OutputStream out = new BufferedOutputStream(new FileOutputStream(exportFile.getFile()));
      try
      {
        write(exportFile.getTableModel(), out);
      }
      finally
      {
        out.close();
      }
    }
    catch (IOException e)
    {
      logger.error("Export to " + exportFile.getFile() + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
      JOptionPane.showMessageDialog(parentComponent, "Die Tabelle konnte nicht in die Datei '" //$NON-NLS-1$
          + exportFile.getFile() + "' geschrieben werden: " + e.getMessage(), "Fehler", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  /** @return the text of a cell, empty for null */
  protected static String getText(TableModel tableModel, int row, int column)
  {
    Object value = tableModel.getValueAt(row, column);
    return value == null ? "" : value.toString(); //$NON-NLS-1$
  }
}
