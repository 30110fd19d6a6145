package gis.spatialadapter.adapters.oraspatial.meta;

import java.io.Serializable;

/**
 * A column of a table whose values identify the rows: the primary key or a column with a unique
 * constraint.
 */
public class UniqueColumn implements Serializable {

  private static final long serialVersionUID = 1L;

  private final String columnName;

  private final boolean primaryKey;

  public UniqueColumn(String columnName, boolean primaryKey) {
    this.columnName = columnName;
    this.primaryKey = primaryKey;
  }

  public String getColumnName() {
    return columnName;
  }

  public boolean isPrimaryKey() {
    return primaryKey;
  }

  @Override
  public String toString() {
    return columnName + (primaryKey ? " (primary key)" : ""); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
