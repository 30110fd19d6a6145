/*
 * Presents a Swing table model as a table result whose column attributes combine the model's
 * column names with given visibilities, print names and types. The attributes are built once in
 * the constructor, so later column changes in the model are not reflected in them.
 */
package de.gallanix.cadenza.core.data.table;

import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.lib.attribute.AttributeType;

import java.util.Arrays;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.util.Ensure;

/**
 * A table result over a table model: the columns get the model's column names, the given print
 * names, types and visibility.
 */
public abstract class AbstractTableModelTableResult implements ITableResult
{
  private final TableModel tableModel;
  private final IColumnAttribute[] columnAttributes;

  protected AbstractTableModelTableResult(final TableModel tableModel, final String[] printNames, final AttributeType[] types)
  {
    // Every column is made visible.
    this(tableModel, allVisible(tableModel.getColumnCount()), printNames, types);
  }

  protected AbstractTableModelTableResult(
      final TableModel tableModel,
      final boolean[] visible,
      final String[] printNames,
      final AttributeType[] types)
  {
    final int count = tableModel.getColumnCount();
    // The three arrays are matched to the model's column count before any attribute is built.
    Ensure.ensureArgumentTrue("one visibility, print name and type per column", //$NON-NLS-1$
        visible.length == count && printNames.length == count && types.length == count);
    this.tableModel = tableModel;
    this.columnAttributes = new IColumnAttribute[count];
    for (int i = 0; i < count; i++)
    {
      // Entry i of each array describes column i of the model.
      columnAttributes[i] = new ColumnAttribute(tableModel.getColumnName(i), visible[i], printNames[i], types[i]);
    }
  }

  private static boolean[] allVisible(final int count)
  {
    final boolean[] visible = new boolean[count];
    Arrays.fill(visible, true);
    return visible;
  }

  public TableModel getTableModel()
  {
    return tableModel;
  }

  public int getColumnCount()
  {
    return columnAttributes.length;
  }

  /**
   * Gives the stored attribute itself; an index outside 0 to column count minus one throws
   * ArrayIndexOutOfBoundsException.
   */
  public IColumnAttribute getColumnAttribute(final int column)
  {
    return columnAttributes[column];
  }

  public IColumnAttribute[] getColumnAttributes()
  {
    // A copy of the array, so callers cannot replace the stored attributes.
    return columnAttributes.clone();
  }
}
