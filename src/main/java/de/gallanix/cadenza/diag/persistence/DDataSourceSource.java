package de.gallanix.cadenza.diag.persistence;

import de.gallanix.cadenza.diag.datasource.DDataSource;
import de.gallanix.lib.io.SourceException;

/**
 * Where the data of a chart come from, so that a stored chart can get them again.
 */
public interface DDataSourceSource
{
  /** @return the type under which the persister of this source is registered */
  String getType();

  DDataSource createDataSource() throws SourceException;
}
