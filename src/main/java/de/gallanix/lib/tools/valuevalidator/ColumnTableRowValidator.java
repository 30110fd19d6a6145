/*
 * Checks a table row by passing the value in each configured column to one value validator, and
 * rejects the row at the first column whose value fails.
 */
package de.gallanix.lib.tools.valuevalidator;

import javax.swing.table.TableModel;

/**
 * Accepts a row if the value validator accepts its value in each of the given columns.
 */
public class ColumnTableRowValidator implements ITableRowValidator
{
  private final int[] columnIndices;
  private final IValueValidator valueValidator;

  public ColumnTableRowValidator(final int columnIndex, final IValueValidator valueValidator)
  {
    // A single column becomes a one-element array, so both constructors share the same checking
    // loop.
    this(new int[]{ columnIndex }, valueValidator);
  }

  public ColumnTableRowValidator(final int[] columnIndices, final IValueValidator valueValidator)
  {
    // The array is cloned, so later changes to the caller's array do not change which columns are
    // checked.
    this.columnIndices = columnIndices.clone();
    this.valueValidator = valueValidator;
  }

  @Override
  public boolean isValid(final TableModel table, final int rowIndex)
  {
    // With an empty column array the loop never runs, and every row is accepted.
    for (final int column : columnIndices)
    {
      if (!valueValidator.isValid(table.getValueAt(rowIndex, column)))
      {
        return false;
      }
    }
    return true;
  }
}
