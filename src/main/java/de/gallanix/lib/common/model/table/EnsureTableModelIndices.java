package de.gallanix.lib.common.model.table;

import javax.swing.table.TableModel;

/**
 * Checks column indices against a table model.
 */
public final class EnsureTableModelIndices
{
  private EnsureTableModelIndices()
  {
  }

  /** @throws IllegalArgumentException if the index is no column of the model */
  public static void ensureColumnIndexValid(final TableModel tableModel, final int columnIndex)
  {
    if (columnIndex < 0 || columnIndex >= tableModel.getColumnCount())
    {
      throw new IllegalArgumentException("Column index " + columnIndex + " out of range 0.."
          + (tableModel.getColumnCount() - 1));
    }
  }

  /** @throws IllegalArgumentException if an index is no column of the model or both are equal */
  public static void ensureCoordinateColumnIndices(final TableModel tableModel, final int eastColumnIndex,
      final int northColumnIndex)
  {
    ensureColumnIndexValid(tableModel, eastColumnIndex);
    ensureColumnIndexValid(tableModel, northColumnIndex);
    if (eastColumnIndex == northColumnIndex)
    {
      throw new IllegalArgumentException("East and north column must differ: " + eastColumnIndex);
    }
  }
}
