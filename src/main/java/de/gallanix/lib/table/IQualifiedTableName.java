package de.gallanix.lib.table;

/**
 * Name of a database table, optionally qualified by its schema.
 */
public interface IQualifiedTableName
{
  /** @return the schema name, or null if not qualified */
  String getSchemaName();

  String getTableName();

  /** @return "schema.table", or just "table" without schema */
  String getName();
}
