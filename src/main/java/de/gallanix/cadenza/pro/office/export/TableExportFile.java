package de.gallanix.cadenza.pro.office.export;

import java.io.File;

import javax.swing.table.TableModel;

/**
 * A table and the file it is exported to.
 */
public class TableExportFile
{
  private final File file;
  private final TableModel tableModel;

  public TableExportFile(File file, TableModel tableModel)
  {
    this.file = file;
    this.tableModel = tableModel;
  }

  public File getFile()
  {
    return file;
  }

  public TableModel getTableModel()
  {
    return tableModel;
  }
}
