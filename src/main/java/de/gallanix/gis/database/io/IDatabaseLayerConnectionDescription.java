/*
 * Describes where a layer's data lives in a database: the connection, plus the schema, table and
 * geometry column names.
 */
package de.gallanix.gis.database.io;

import de.gallanix.gis.core.layer.ILayerConnectionDescription;

public interface IDatabaseLayerConnectionDescription<C extends IDatabaseConnectionDescription>
    extends ILayerConnectionDescription<C> {

  public C getConnectionDescription();

  public String getTableName();

  public String getSchemaName();

  public String getGeometryColumnName();
}
