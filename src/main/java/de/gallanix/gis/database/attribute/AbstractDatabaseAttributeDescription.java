/*
 * Holds the database-side facts about one attribute column: its schema and table, and whether it
 * is a primary key or declared not-null. The superclass keeps the column id, name, type, precision
 * and scale. Every field is fixed at construction, and the getters are final, so subclasses cannot
 * change these answers.
 */
package de.gallanix.gis.database.attribute;

import de.gallanix.gis.core.layer.AbstractAttributeDescription;

import org.apache.commons.lang.builder.EqualsBuilder;

public abstract class AbstractDatabaseAttributeDescription<T extends IDatabaseAttributeType>
    extends AbstractAttributeDescription<T>
    implements IDatabaseAttributeDescription<T> {

  private final String schemaName;
  private final String tableName;
  private final boolean isNotNullEnabled;
  private final boolean isPrimaryKey;

  public AbstractDatabaseAttributeDescription(
      final String columnId,
      final String schemaName,
      final String tableName,
      final String columnName,
      final T type,
      final int precision,
      final int scale,
      final boolean isPrimaryKey,
      final boolean isNotNullEnabled) {
    super(columnId, columnName, type, precision, scale);
    this.schemaName = schemaName;
    this.tableName = tableName;
    this.isPrimaryKey = isPrimaryKey;
    this.isNotNullEnabled = isNotNullEnabled;
  }

  @Override
  public final boolean isPrimaryKey() {
    return isPrimaryKey;
  }

  @Override
  public final boolean isNotNullEnabled() {
    return isNotNullEnabled;
  }

  @Override
  public final String getSchemaName() {
    return schemaName;
  }

  @Override
  public final String getTableName() {
    return tableName;
  }

  @Override
  public boolean equals(final Object obj) {
    // Two descriptions are equal when their non-static, non-transient fields match when compared
    // by reflection, including the fields inherited from superclasses.
    return EqualsBuilder.reflectionEquals(this, obj);
  }
}
