package de.gallanix.lib.table;

import java.io.Serializable;
import java.util.Objects;

/**
 * Immutable name of a database column, optionally qualified by table and schema.
 */
public class QualifiedColumnName implements IQualifiedColumnName, Serializable
{
  private static final long serialVersionUID = 1L;

  private final QualifiedTableName table;
  private final String columnName;

  public QualifiedColumnName(final String schemaName, final String tableName, final String columnName)
  {
    this(tableName == null ? null : new QualifiedTableName(schemaName, tableName), columnName);
  }

  public QualifiedColumnName(final String tableName, final String columnName)
  {
    this(null, tableName, columnName);
  }

  public QualifiedColumnName(final String columnName)
  {
    this((QualifiedTableName) null, columnName);
  }

  public QualifiedColumnName(final IQualifiedTableName table, final String columnName)
  {
    if (columnName == null)
    {
      throw new IllegalArgumentException("columnName must not be null");
    }
    this.table = table == null ? null : new QualifiedTableName(table.getSchemaName(), table.getTableName());
    this.columnName = columnName;
  }

  /** @return the name parsed from "schema.table.column", "table.column" or "column" */
  public static QualifiedColumnName createQualifiedColumnName(final String name)
  {
    final int dot = name.lastIndexOf('.');
    if (dot < 0)
    {
      return new QualifiedColumnName(name);
    }
    return new QualifiedColumnName(QualifiedTableName.createQualifiedTableName(name.substring(0, dot)),
        name.substring(dot + 1));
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
  public IQualifiedTableName getQualifiedTableName()
  {
    return table;
  }

  @Override
  public String getName()
  {
    return table == null ? columnName : table.getQualifiedName() + "." + columnName;
  }

  @Override
  public boolean equals(final Object obj)
  {
    return obj instanceof QualifiedColumnName && Objects.equals(table, ((QualifiedColumnName) obj).table)
        && columnName.equals(((QualifiedColumnName) obj).columnName);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(table, columnName);
  }

  @Override
  public String toString()
  {
    return getName();
  }
}
