package net.gallanix.commons.swing.smarttable;

import javax.swing.JTable;

/**
 * What happens when the user double clicks a cell of a table.
 */
public interface IObjectSelectionStrategy
{
  void objectSelected(JTable table, int rowIndex, int columnIndex);
}
