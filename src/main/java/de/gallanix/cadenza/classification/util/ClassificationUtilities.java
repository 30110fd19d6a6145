package de.gallanix.cadenza.classification.util;

import java.util.TreeSet;

import javax.swing.table.TableModel;

/**
 * Helpers for classifications over table data.
 */
public final class ClassificationUtilities
{
  private ClassificationUtilities()
  {
  }

  /**
   * @return the distinct non null values of the named column as text, in natural order; empty when
   *         the table has no such column
   */
  public static String[] getUniqueAttributeValues(TableModel tableModel, String attributeName)
  {
    int column = -1;
    for (int i = 0; i < tableModel.getColumnCount() && column < 0; i++)
    {
      if (tableModel.getColumnName(i).equals(attributeName))
      {
        column = i;
      }
    }
    TreeSet<String> values = new TreeSet<String>();
    for (int row = 0; column >= 0 && row < tableModel.getRowCount(); row++)
    {
      Object value = tableModel.getValueAt(row, column);
      if (value != null)
      {
        values.add(value.toString());
      }
    }
    return values.toArray(new String[values.size()]);
  }
}
