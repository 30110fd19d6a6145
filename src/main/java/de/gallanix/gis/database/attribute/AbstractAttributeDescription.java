/*
 * Describes one database column by its schema, table, name, type, precision, scale and primary-key
 * and not-null flags. All of these are set once in the constructor into final fields and returned
 * unchanged by the getters. Equality and hash code are both derived by reflection from those
 * fields, so they stay consistent with each other.
 */
package de.gallanix.gis.database.attribute;

import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class AbstractAttributeDescription<T extends IDatabaseAttributeType> implements
    IDatabaseAttributeDescription<T> {

  protected final String columnName;
  protected final String schemaName;
  protected final String tableName;
  protected final T type;
  protected final int precision;
  protected final int scale;
  protected final boolean isNotNullEnabled;
  protected final boolean isPrimaryKey;

  public AbstractAttributeDescription(final String schemaName, final String tableName,
      final String columnName,
      final T type,
      final int precision,
      final int scale,
      final boolean isPrimaryKey,
      final boolean isNotNullEnabled) {
    // Column name and type must be non-null; schema and table names are stored unchecked and may
    // be null.
    Ensure.ensureArgumentNotNull(columnName);
    Ensure.ensureArgumentNotNull(type);
    this.schemaName = schemaName;
    this.tableName = tableName;
    this.columnName = columnName;
    this.type = type;
    this.precision = precision;
    this.scale = scale;
    this.isPrimaryKey = isPrimaryKey;
    this.isNotNullEnabled = isNotNullEnabled;
  }

  @Override
  public int getPrecision() {
    return this.precision;
  }
  @Override
  public int getScale() {
    return this.scale;
  }

  @Override
  public boolean isPrimaryKey() {
    return this.isPrimaryKey;
  }

  @Override
  public boolean isNotNullEnabled() {
    return this.isNotNullEnabled;
  }

  @Override
  public String getColumnName() {
    return this.columnName;
  }

  @Override
  public String getSchemaName() {
    return this.schemaName;
  }

  /**
   * Returns the same value as getTableName.
   */
  @Override
  public String getTabelName() {
    return this.tableName;
  }

  @Override
  public String getTableName() {
    return this.tableName;
  }

  /**
   * The column id is the column name itself.
   */
  @Override
  public String getColumnId() {
    return this.columnName;
  }

  @Override
  public T getType() {
    return this.type;
  }

  /**
   * Reflection compares the field values of both objects, so two descriptions built from equal
   * arguments are equal.
   */
  @Override
  public boolean equals(final Object obj) {
    return EqualsBuilder.reflectionEquals(this, obj);
  }

  @Override
  public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }
}
