/*
 * Stores a test geo reference as the decimal text of its coordinate count and restores it as a
 * diagonal test reference with that many coordinates, so a saved "6" loads back as six
 * coordinates.
 */
package de.gallanix.cadenza.diag.test.georeference;

import de.gallanix.cadenza.diag.datasource.DGeoReference;
import de.gallanix.cadenza.diag.persistence.DGeoReferenceSourcePersister;
import de.gallanix.cadenza.diag.test.datasource.PersistedMockReferenceValueGeoReference;
import de.gallanix.lib.io.SourceException;

/**
 * Stores test geo references as their coordinate count.
 */
public class MockGeoReferenceSourcePersister implements DGeoReferenceSourcePersister
{
  @Override
  public DGeoReference load(String text) throws SourceException
  {
    try
    {
      // Surrounding whitespace is trimmed, and non-numeric text becomes a SourceException.
      return new PersistedMockReferenceValueGeoReference(Integer.parseInt(text.trim()));
    }
    catch (NumberFormatException e)
    {
      throw new SourceException("Not a coordinate count: " + text); //$NON-NLS-1$
    }
  }

  @Override
  public String save(DGeoReference reference)
  {
    return String.valueOf(reference.getGeoCoordinateCount());
  }
}
