package de.gallanix.cadenza.pro.office.export;

import java.awt.Component;

/**
 * Asks the user for the file a table is exported to.
 */
public interface ITableExportFileChooser
{
  /** @return the table and the chosen file, or null when the user cancelled */
  TableExportFile createExportFile(Component parentComponent);
}
