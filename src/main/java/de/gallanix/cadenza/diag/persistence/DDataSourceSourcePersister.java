package de.gallanix.cadenza.diag.persistence;

import de.gallanix.lib.io.SourceException;

/**
 * Stores data source sources of one type as text and restores them.
 */
public interface DDataSourceSourcePersister
{
  DDataSourceSource load(String text) throws SourceException;

  String save(DDataSourceSource source) throws SourceException;
}
