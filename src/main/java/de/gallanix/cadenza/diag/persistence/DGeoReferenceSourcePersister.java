package de.gallanix.cadenza.diag.persistence;

import de.gallanix.cadenza.diag.datasource.DGeoReference;
import de.gallanix.lib.io.SourceException;

/**
 * Stores geo references of one type as text and restores them.
 */
public interface DGeoReferenceSourcePersister
{
  DGeoReference load(String text) throws SourceException;

  String save(DGeoReference reference) throws SourceException;
}
