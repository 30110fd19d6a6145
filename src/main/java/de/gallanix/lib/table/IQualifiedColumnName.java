package de.gallanix.lib.table;

/**
 * Name of a database column, optionally qualified by table and schema.
 */
public interface IQualifiedColumnName
{
  String getSchemaName();

  String getTableName();

  String getColumnName();

  /** @return the table the column belongs to, or null if the name is not qualified by a table */
  IQualifiedTableName getQualifiedTableName();

  /** @return "schema.table.column", leaving out the parts not given */
  String getName();
}
