/*
 * Extends the core attribute description with the schema, table, type and column details of one
 * database column.
 */
package de.gallanix.gis.database.attribute;

import de.gallanix.gis.core.layer.IAttributeDescription;

public interface IDatabaseAttributeDescription<T extends IDatabaseAttributeType> extends IAttributeDescription<T> {

  public abstract String getSchemaName();
  
  /**
   * The shown implementation returns the same table name as getTableName.
   */
  public abstract String getTabelName();

  public abstract String getTableName();

  /**
   * The id values are read under, for a database column its name.
   */
  public abstract String getColumnId();
  
  public abstract String getColumnName();

  public abstract T getType();

  public abstract int getPrecision();

  public abstract int getScale();
  
  public abstract boolean isNotNullEnabled();
  
  public abstract boolean isPrimaryKey();

}
