/*
 * Reads layer descriptions over a connection the caller supplies, either one for a given layer or
 * an array for a database connection description.
 */
package de.gallanix.gis.database.io;

import de.gallanix.gis.database.layer.IDatabaseLayerDescription;

import java.sql.Connection;
import java.sql.SQLException;

public interface IDatabaseLayerDescriptionReader<D extends IDatabaseConnectionDescription, L extends ILayerConnectionDescription<D>, T extends IDatabaseLayerDescription<?, L>> {

  /**
   * Any database failure while reading surfaces as SQLException.
   */
  public T readLayerDescription(final Connection connection,
      final L layerConnectionDescription) throws SQLException;

  public T[] readLayerDescriptions(final Connection connection,
      final D databaseConnectionDescription) throws SQLException;
}
