/*
 * Answers questions by attribute name about one table result. It finds a column index by name,
 * then reads attributes, print names and cell values through that index. It also builds a copy of
 * the table with only the visible columns, and picks likely east and north coordinate columns.
 * Each lookup scans the attribute array again, so a column's index is its position in that array,
 * and that position is taken to match the table model's column order.
 */
package de.gallanix.cadenza.core.result;

import de.gallanix.cadenza.core.util.DefaultAttributeNamePatterns;
import de.gallanix.lib.basics.StringUtilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import net.gallanix.commons.core.util.Ensure;

/**
 * Looks up columns and values of a table result by attribute name.
 */
public class TableResultHelper
{
  private final ITableResult tableResult;

  public TableResultHelper(final ITableResult tableResult)
  {
    Ensure.ensureArgumentNotNull(tableResult);
    this.tableResult = tableResult;
  }

  public IColumnAttribute[] getColumnAttributes()
  {
    return tableResult.getColumnAttributes();
  }

  public IColumnAttribute[] getVisibleAttributes()
  {
    final List<IColumnAttribute> visible = new ArrayList<IColumnAttribute>();
    for (final IColumnAttribute attribute : getColumnAttributes())
    {
      if (attribute.isVisible())
      {
        visible.add(attribute);
      }
    }
    return visible.toArray(new IColumnAttribute[visible.size()]);
  }

  /** The index of the column of the attribute name, or -1. */
  public int getColumnIndexByName(final String attributeName)
  {
    final IColumnAttribute[] attributes = getColumnAttributes();
    for (int i = 0; i < attributes.length; i++)
    {
      // The first attribute with an exactly equal name wins, so with duplicate names the later
      // ones are never found; a null name matches nothing and gives -1.
      if (attributes[i].getName().equals(attributeName))
      {
        return i;
      }
    }
    return -1;
  }

  /** The attribute of the name; fails if there is none. */
  public IColumnAttribute getColumnAttribute(final String attributeName)
  {
    final int index = getColumnIndexByName(attributeName);
    // Turns the -1 of an unknown name into an argument failure instead of an index error further
    // down.
    Ensure.ensureArgumentTrue("Unknown attribute " + attributeName, index >= 0); //$NON-NLS-1$
    return tableResult.getColumnAttribute(index);
  }

  public String getPrintName(final String attributeName)
  {
    return getColumnAttribute(attributeName).getPrintName();
  }

  public Object getAttributeValue(final int row, final String attributeName)
  {
    // The index is not checked here, so an unknown name passes -1 straight to getValueAt.
    return tableResult.getTableModel().getValueAt(row, getColumnIndexByName(attributeName));
  }

  /** The visible columns, headed by their print names. */
  public TableModel getVisibleColumnPrintNameTableModel()
  {
    final TableModel source = tableResult.getTableModel();
    final IColumnAttribute[] attributes = getColumnAttributes();
    // The source indexes of the visible attributes are kept in order so that each new row takes
    // the cells at those indexes. For example, visibility [true, false, true] gives a copy of
    // source columns 0 and 2 under their print names.
    final List<Integer> columns = new ArrayList<Integer>();
    final Vector<String> names = new Vector<String>();
    for (int i = 0; i < attributes.length; i++)
    {
      if (attributes[i].isVisible())
      {
        columns.add(Integer.valueOf(i));
        names.add(attributes[i].getPrintName());
      }
    }
    // Starts with zero rows, and each source row is then copied cell by cell into a new row
    // vector.
    final DefaultTableModel result = new DefaultTableModel(names, 0);
    for (int row = 0; row < source.getRowCount(); row++)
    {
      final Vector<Object> values = new Vector<Object>();
      for (final Integer column : columns)
      {
        values.add(source.getValueAt(row, column.intValue()));
      }
      result.addRow(values);
    }
    return result;
  }

  /** The column that best fits the usual east coordinate names, or -1. */
  public int getEastCoordinateColumnIndex()
  {
    return findNumericColumn(DefaultAttributeNamePatterns.getEastCoordinateAttributeNamePatterns());
  }

  /** The column that best fits the usual north coordinate names, or -1. */
  public int getNorthCoordinateColumnIndex()
  {
    return findNumericColumn(DefaultAttributeNamePatterns.getNorthCoordinateAttributeNamePatterns());
  }

  private int findNumericColumn(final String[] patterns)
  {
    final IColumnAttribute[] attributes = getColumnAttributes();
    final String[] names = new String[attributes.length];
    for (int i = 0; i < attributes.length; i++)
    {
      // Non-numeric columns are put in as null rather than dropped, so each position in names
      // still matches a column index.
      names[i] = attributes[i].getType().isNumeric() ? attributes[i].getName() : null;
    }
    return StringUtilities.findBestFitIndex(names, patterns);
  }
}
