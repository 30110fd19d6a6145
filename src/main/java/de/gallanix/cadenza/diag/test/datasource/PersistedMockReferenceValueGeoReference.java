package de.gallanix.cadenza.diag.test.datasource;

import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;
import de.gallanix.cadenza.diag.datasource.DGeoReference;

/**
 * A stored test geo reference: one coordinate per column, on a diagonal 100 km apart.
 */
public class PersistedMockReferenceValueGeoReference implements DGeoReference
{
  /** The type under which the persister of these references is registered. */
  public static final String GEO_TYPE = PersistedMockReferenceValueGeoReference.class.getName();

  private final int coordinateCount;

  /** Six coordinates. */
  public PersistedMockReferenceValueGeoReference()
  {
    this(6);
  }

  public PersistedMockReferenceValueGeoReference(int coordinateCount)
  {
    this.coordinateCount = coordinateCount;
  }

  public String getGeoType()
  {
    return GEO_TYPE;
  }

  @Override
  public int getGeoReferenceType()
  {
    return TYPE_COLUMNS;
  }

  @Override
  public int getGeoCoordinateCount()
  {
    return coordinateCount;
  }

  @Override
  public DGeoCoordinate getGeoCoordinate(int index)
  {
    return new DGeoCoordinate(3400000 + index * 100000, 5300000 + index * 100000);
  }

  @Override
  public boolean hasGeoReference()
  {
    return true;
  }
}
