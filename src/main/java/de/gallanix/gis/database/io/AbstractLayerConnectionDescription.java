/*
 * Locates one layer's table by pairing a connection description with a schema, table and geometry
 * column name. These are stored in final fields and returned unchanged by the getters. Layer
 * descriptions read their schema, table and geometry column through it.
 */
package de.gallanix.gis.database.io;

public abstract class AbstractLayerConnectionDescription<T extends IDatabaseConnectionDescription>
    implements ILayerConnectionDescription<T> {

  private final T connectionDescription;
  private final String schemaName;
  private final String tableName;
  private final String geometryColumnName;

  /**
   * No argument is checked, so null values are kept as given.
   */
  public AbstractLayerConnectionDescription(final T connectionDescription,
      final String schemaName,
      final String tableName,
      final String geometryColumnName) {
    this.connectionDescription = connectionDescription;
    this.schemaName = schemaName;
    this.tableName = tableName;
    this.geometryColumnName = geometryColumnName;
  }

  @Override
  public T getConnectionDescription() {
    return this.connectionDescription;
  }

  @Override
  public String getGeometryColumnName() {
    return this.geometryColumnName;
  }

  @Override
  public String getSchemaName() {
    return this.schemaName;
  }

  @Override
  public String getTableName() {
    return this.tableName;
  }
}
