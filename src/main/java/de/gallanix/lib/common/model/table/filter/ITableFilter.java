package de.gallanix.lib.common.model.table.filter;

import javax.swing.table.TableModel;

/**
 * Decides which rows of a table model a filtered view shows.
 */
public interface ITableFilter
{
  /** @return whether the filter takes part in filtering */
  boolean isActive();

  boolean accept(TableModel tableModel, int rowIndex);
}
