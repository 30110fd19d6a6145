/*
 * Locates one layer in a database: the connection settings plus schema, table and geometry column
 * names.
 */
package de.gallanix.gis.database.io;

public interface ILayerConnectionDescription<C extends IDatabaseConnectionDescription> {

  public C getConnectionDescription();

  public String getTableName();

  public String getSchemaName();

  public String getGeometryColumnName();
}
