/*
 * Binds an ISdoConnectionDescription to a schema, table and geometry column; the reader builds one
 * for each layer it reads, and the abstract base holds the values.
 */
package de.gallanix.gis.sdo.io;

import de.gallanix.gis.database.io.AbstractLayerConnectionDescription;

public class SdoLayerConnectionDescription extends
    AbstractLayerConnectionDescription<ISdoConnectionDescription> implements
    ISdoLayerConnectionDescription {
  public SdoLayerConnectionDescription(ISdoConnectionDescription connectionDescription,
      String schemaName, String tableName, String geometryColumnName) {
    super(connectionDescription, schemaName, tableName, geometryColumnName);
  }
}
