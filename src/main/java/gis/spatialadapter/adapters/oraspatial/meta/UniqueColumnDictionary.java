package gis.spatialadapter.adapters.oraspatial.meta;

import de.gallanix.lib.table.QualifiedTableName;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

/**
 * Maps each qualified table to the unique columns added for it. A table may collect several,
 * duplicates included.
 */
public class UniqueColumnDictionary {

  private final Map<QualifiedTableName, Vector<UniqueColumn>> uniqueTableColumns =
      new HashMap<QualifiedTableName, Vector<UniqueColumn>>();

  /**
   * Adds a UniqueColumn like ID or other column with a unique constraint at the table database
   * schema level.
   * 
   * @param qualifiedTableName
   *          the qualified table name like 'SCHEMA.TABLE'
   * @param uniqueColumn
   *          represents a database UniqueColumn with some additional information
   */
  public void add(QualifiedTableName qualifiedTableName, UniqueColumn uniqueColumn) {

    // Get the list of unique columns for the specified table.
    Vector<UniqueColumn> columns = uniqueTableColumns.get(qualifiedTableName);

    // If no list exists, create a new one.
    if (columns == null) {
      columns = new Vector<UniqueColumn>();
    }

    // Add the new column.
    columns.add(uniqueColumn);
    uniqueTableColumns.put(qualifiedTableName, columns);

  }

  /**
   * Returns null for a table never added. The Vector returned is the stored one, so changing it
   * changes the dictionary.
   */
  public Vector<UniqueColumn> getUniqueColumns(QualifiedTableName qualifiedTableName) {
    return uniqueTableColumns.get(qualifiedTableName);
  }

  /**
   * Returns null for an unknown table. Any count other than exactly one throws, so a table with
   * two unique columns fails here.
   */
  public UniqueColumn getUniqueColumn(QualifiedTableName qualifiedTableName) {
    Vector<UniqueColumn> uniqueColumns = getUniqueColumns(qualifiedTableName);
    if (uniqueColumns == null) {
      return null;
    }
    else if (uniqueColumns.size() != 1) {
      throw new UnreachableCodeReachedException("Check SQL-Statment OraSpatialSQLStatements.STATMENT_SELECT_ALL_SDO_UNIQUE_COLUMNS"); //$NON-NLS-1$
    }
    else
      return uniqueColumns.get(0);

  }

  /**
   * Returns null when there is no entry, and otherwise throws in the same cases as
   * getUniqueColumn.
   */
  public String getUniqueColumnName(QualifiedTableName qualifiedTableName) {
    UniqueColumn uniqueColumn = getUniqueColumn(qualifiedTableName);
    if (uniqueColumn == null) {
      return null;
    }
    else
      return uniqueColumn.getColumnName();

  }

}
