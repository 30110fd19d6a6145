/*
 * Holds a table name and an optional schema name and joins them into one dotted name. The
 * constructor rejects a null table name and turns an empty schema into null, so getName, equals
 * and hashCode only ever see a null or non-empty schema.
 */
package de.gallanix.lib.table;

import java.io.Serializable;
import java.util.Objects;

/**
 * Immutable name of a database table, optionally qualified by its schema.
 */
public class QualifiedTableName implements IQualifiedTableName, Serializable
{
  private static final long serialVersionUID = 1L;

  private final String schemaName;
  private final String tableName;

  public QualifiedTableName(final String schemaName, final String tableName)
  {
    if (tableName == null)
    {
      throw new IllegalArgumentException("tableName must not be null");
    }
    // Mapping an empty schema to null makes a name built with an empty schema equal to one built
    // without a schema.
    this.schemaName = schemaName == null || schemaName.length() == 0 ? null : schemaName;
    this.tableName = tableName;
  }

  public QualifiedTableName(final String tableName)
  {
    this(null, tableName);
  }

  @Override
  public String getSchemaName()
  {
    return schemaName;
  }

  @Override
  public String getTableName()
  {
    return tableName;
  }

  @Override
  public String getName()
  {
    // With schema "geo" and table "rivers" this gives "geo.rivers"; with no schema it gives just
    // "rivers".
    return schemaName == null ? tableName : schemaName + "." + tableName;
  }

  @Override
  public boolean equals(final Object obj)
  {
    return obj instanceof QualifiedTableName && Objects.equals(schemaName, ((QualifiedTableName) obj).schemaName)
        && tableName.equals(((QualifiedTableName) obj).tableName);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(schemaName, tableName);
  }

  @Override
  public String toString()
  {
    return getName();
  }
}
