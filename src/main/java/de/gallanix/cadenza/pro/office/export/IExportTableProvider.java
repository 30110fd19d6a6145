package de.gallanix.cadenza.pro.office.export;

import javax.swing.table.TableModel;

/**
 * Supplies the table to export.
 */
public interface IExportTableProvider
{
  /** @return the table, or null when there is none to export */
  TableModel getTableModel();
}
