/*
 * Copies a JDBC result set into memory as a Swing table model. The constructor reads the column
 * labels and every remaining row once, and the getters then answer from the copied arrays without
 * touching the result set again.
 */
package de.gallanix.lib.server.db;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model holding all rows of a result set, read at construction (the result set is
 * consumed, not closed).
 */
public class DefaultJDBCAdapter extends AbstractTableModel
{
  private static final long serialVersionUID = 1L;

  private final String[] columnNames;
  private final List<Object[]> rows = new ArrayList<Object[]>();

  public DefaultJDBCAdapter(final ResultSet resultSet) throws SQLException
  {
    final ResultSetMetaData metaData = resultSet.getMetaData();
    columnNames = new String[metaData.getColumnCount()];
    for (int i = 0; i < columnNames.length; i++)
    {
      // JDBC columns count from 1 and the arrays from 0. getColumnLabel gives the label, such as
      // an AS alias, rather than the column name.
      columnNames[i] = metaData.getColumnLabel(i + 1);
    }
    while (resultSet.next())
    {
      final Object[] row = new Object[columnNames.length];
      for (int i = 0; i < row.length; i++)
      {
        row[i] = resultSet.getObject(i + 1);
      }
      rows.add(row);
    }
  }

  @Override
  public int getRowCount()
  {
    return rows.size();
  }

  @Override
  public int getColumnCount()
  {
    return columnNames.length;
  }

  @Override
  public String getColumnName(final int column)
  {
    return columnNames[column];
  }

  @Override
  public Object getValueAt(final int rowIndex, final int columnIndex)
  {
    // Indexes outside the copied rows or columns throw IndexOutOfBoundsException or
    // ArrayIndexOutOfBoundsException.
    return rows.get(rowIndex)[columnIndex];
  }
}
