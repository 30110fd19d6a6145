package net.gallanix.commons.swing.table;

/**
 * Gives the tool tip of a table column header.
 */
public interface ITableHeaderToolTipProvider
{
  /** @return the tool tip, or null for none */
  String getToolTip(Object columnHeader, int columnIndex);
}
