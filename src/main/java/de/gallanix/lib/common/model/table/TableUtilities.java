package de.gallanix.lib.common.model.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.table.TableModel;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.MinMaxRange;

/**
 * Helpers to read whole rows, columns and statistics from table models.
 */
public final class TableUtilities
{
  private static final Logger LOGGER = Logging.getLogger(TableUtilities.class);

  private TableUtilities()
  {
  }

  /** @return copies of all rows */
  public static Vector<TableModelRow> getAllRows(final TableModel tableModel)
  {
    final Vector<TableModelRow> rows = new Vector<TableModelRow>(tableModel.getRowCount());
    for (int row = 0; row < tableModel.getRowCount(); row++)
    {
      rows.add(new TableModelRow(tableModel, row));
    }
    return rows;
  }

  /** @return for each row, the values of the given columns in the given order */
  public static Object[][] getAllRowValues(final TableModel tableModel, final int[] columnIndices)
  {
    final Object[][] values = new Object[tableModel.getRowCount()][columnIndices.length];
    for (int row = 0; row < values.length; row++)
    {
      for (int i = 0; i < columnIndices.length; i++)
      {
        values[row][i] = tableModel.getValueAt(row, columnIndices[i]);
      }
    }
    return values;
  }

  public static Class<?>[] getColumnClasses(final TableModel tableModel)
  {
    final Class<?>[] classes = new Class<?>[tableModel.getColumnCount()];
    for (int column = 0; column < classes.length; column++)
    {
      classes[column] = tableModel.getColumnClass(column);
    }
    return classes;
  }

  /** @return the column names */
  public static List<String> getColumnIdentifiers(final TableModel tableModel)
  {
    final List<String> names = new ArrayList<String>(tableModel.getColumnCount());
    for (int column = 0; column < tableModel.getColumnCount(); column++)
    {
      names.add(tableModel.getColumnName(column));
    }
    return names;
  }

  /** @return whether no two rows have equal values in all the given columns */
  public static boolean isDistinct(final TableModel tableModel, final int[] columnIndices)
  {
    final Set<List<Object>> seen = new HashSet<List<Object>>();
    for (final Object[] values : getAllRowValues(tableModel, columnIndices))
    {
      if (!seen.add(Arrays.asList(values)))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * @return the range of the numbers in the named column (non-numbers are skipped); the default
   *         range if there are none
   * @throws IllegalArgumentException if there is no such column
   */
  public static MinMaxRange getMinMaxRange(final TableModel tableModel, final String columnName)
  {
    final int column = getColumnIndex(tableModel, columnName);
    MinMaxRange range = null;
    for (int row = 0; row < tableModel.getRowCount(); row++)
    {
      final Object value = tableModel.getValueAt(row, column);
      if (value instanceof Number)
      {
        final double number = ((Number) value).doubleValue();
        if (range == null)
        {
          range = new MinMaxRange(number, number);
        }
        range.include(number);
      }
    }
    return range == null ? MinMaxRange.createDefaultRange() : range;
  }

  public static int getColumnIndex(final TableModel tableModel, final String columnName)
  {
    for (int column = 0; column < tableModel.getColumnCount(); column++)
    {
      if (columnName.equals(tableModel.getColumnName(column)))
      {
        return column;
      }
    }
    throw new IllegalArgumentException("No column '" + columnName + "'");
  }

  /** Writes the table (names, then one line per row) to the debug log. */
  public static void dumpTableModel(final TableModel tableModel)
  {
    if (!LOGGER.isDebugEnabled())
    {
      return;
    }
    final StringBuilder text = new StringBuilder(String.valueOf(getColumnIdentifiers(tableModel)));
    for (final TableModelRow row : getAllRows(tableModel))
    {
      text.append('\n').append(row.getValues());
    }
    LOGGER.debug(text);
  }
}
