package de.gallanix.lib.common.model.table.filter;

import java.util.Objects;

import javax.swing.table.TableModel;

/**
 * Accepts the rows whose value in one column equals the set value (numbers by their double value).
 */
public class EqualsTableFilter implements ITableFilter
{
  private final int columnIndex;
  private Object value;
  private boolean active;

  public EqualsTableFilter(final int columnIndex, final Object value)
  {
    this.columnIndex = columnIndex;
    this.value = value;
  }

  public void setActive(final boolean active)
  {
    this.active = active;
  }

  @Override
  public boolean isActive()
  {
    return active;
  }

  /** Sets the value rows must have. */
  public void setRowSetup(final Object value)
  {
    this.value = value;
  }

  @Override
  public boolean accept(final TableModel tableModel, final int rowIndex)
  {
    final Object cell = tableModel.getValueAt(rowIndex, columnIndex);
    if (cell instanceof Number && value instanceof Number)
    {
      return ((Number) cell).doubleValue() == ((Number) value).doubleValue();
    }
    return Objects.equals(cell, value);
  }
}
