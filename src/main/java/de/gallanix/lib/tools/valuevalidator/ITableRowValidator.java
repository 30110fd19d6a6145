package de.gallanix.lib.tools.valuevalidator;

import javax.swing.table.TableModel;

/**
 * Decides whether a row of a table model holds valid values.
 */
public interface ITableRowValidator
{
  boolean isValid(TableModel table, int rowIndex);
}
