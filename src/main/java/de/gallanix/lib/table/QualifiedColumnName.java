/*
 * Immutable column name with optional catalog, schema and table. The public constructors all end
 * in the private one, which normalizes and checks the parts. getName joins the parts into the
 * dotted text that equals, hashCode and toString use.
 */
package de.gallanix.lib.table;

import java.io.Serializable;

/**
 * Immutable name of a database column, optionally qualified by table and schema.
 */
public class QualifiedColumnName implements IQualifiedColumnName, Serializable
{
  private static final long serialVersionUID = 1L;

  private final String catalogName;
  private final QualifiedTableName table;
  private final String columnName;

  public QualifiedColumnName(final String catalogName, final String schemaName, final String tableName,
      final String columnName)
  {
    // A schema without a table is dropped, since only a non-null table name creates a
    // QualifiedTableName.
    this(tableName == null ? null : new QualifiedTableName(schemaName, tableName), columnName, catalogName);
  }

  public QualifiedColumnName(final String schemaName, final String tableName, final String columnName)
  {
    this(null, schemaName, tableName, columnName);
  }

  public QualifiedColumnName(final String tableName, final String columnName)
  {
    // The cast picks the overload: (String) null selects the three-string constructor.
    this((String) null, tableName, columnName);
  }

  public QualifiedColumnName(final String columnName)
  {
    // Casting null to QualifiedTableName selects the constructor taking a table.
    this((QualifiedTableName) null, columnName);
  }

  public QualifiedColumnName(final IQualifiedTableName table, final String columnName)
  {
    this(table, columnName, null);
  }

  private QualifiedColumnName(final IQualifiedTableName table, final String columnName, final String catalogName)
  {
    // An empty catalog becomes null, so new QualifiedColumnName("", null, "T", "C") and one
    // without a catalog both give "T.C".
    this.catalogName = catalogName == null || catalogName.length() == 0 ? null : catalogName;
    if (columnName == null)
    {
      throw new IllegalArgumentException("columnName must not be null");
    }
    // Copies any IQualifiedTableName into a QualifiedTableName so getQualifiedTableName can return
    // that concrete type.
    this.table = table == null ? null : new QualifiedTableName(table.getSchemaName(), table.getTableName());
    this.columnName = columnName;
  }

  /** @return catalog, schema, table and column name joined by dots, leaving out those null or empty */
  public static String createQualifiedColumnName(final String catalogName, final String schemaName,
      final String tableName, final String columnName)
  {
    final StringBuilder builder = new StringBuilder();
    for (final String part : new String[]{ catalogName, schemaName, tableName, columnName })
    {
      if (part != null && part.length() > 0)
      {
        // Example: (null, "", "ROADS", "ID") gives "ROADS.ID", and if every part is null or empty
        // the result is an empty string.
        builder.append(builder.length() == 0 ? "" : ".").append(part);
      }
    }
    return builder.toString();
  }

  public String getCatalogName()
  {
    return catalogName;
  }

  @Override
  public String getSchemaName()
  {
    return table == null ? null : table.getSchemaName();
  }

  @Override
  public String getTableName()
  {
    return table == null ? null : table.getTableName();
  }

  @Override
  public String getColumnName()
  {
    return columnName;
  }

  @Override
  public QualifiedTableName getQualifiedTableName()
  {
    return table;
  }

  @Override
  public String getName()
  {
    return createQualifiedColumnName(catalogName, getSchemaName(), getTableName(), columnName);
  }

  @Override
  public boolean equals(final Object obj)
  {
    // Compares only the joined text, so equality is case-sensitive and does not depend on how the
    // dots split the parts.
    return obj instanceof QualifiedColumnName && getName().equals(((QualifiedColumnName) obj).getName());
  }

  @Override
  public int hashCode()
  {
    return getName().hashCode();
  }

  @Override
  public String toString()
  {
    return getName();
  }
}
