package de.gallanix.lib.common.model.table;

/**
 * A view of rows (sorted or filtered) that knows where its rows come from.
 */
public interface IRowMapper
{
  /** @return the index in the underlying (anchor) model of the row at the given view index */
  int getRowIndexInAnchor(int rowIndex);
}
