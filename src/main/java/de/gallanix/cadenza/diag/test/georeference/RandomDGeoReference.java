/*
 * Keeps a growable list of random coordinates, each drawn in a square 100000 units wide whose
 * lower-left corner is east 3400000, north 5400000. The list can grow or shrink after
 * construction, and the count and lookups follow it directly. A reference whose list is empty
 * reports no geo reference.
 */
package de.gallanix.cadenza.diag.test.georeference;

import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;
import de.gallanix.cadenza.diag.datasource.DGeoReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A geo reference of random coordinates in a 100 km square of Gauss-Krueger zone 3.
 */
public class RandomDGeoReference implements DGeoReference
{
  private static final double EAST = 3400000;
  private static final double NORTH = 5400000;
  private static final double SIZE = 100000;

  private final Random random = new Random();
  private final List<DGeoCoordinate> coordinates = new ArrayList<DGeoCoordinate>();
  private final int geoReferenceType;

  public RandomDGeoReference(int coordinateCount, int geoReferenceType)
  {
    this.geoReferenceType = geoReferenceType;
    appendCoordinates(coordinateCount);
  }

  /** Adds random coordinates; a negative count removes the last ones. */
  public void appendCoordinates(int count)
  {
    for (int i = 0; i < count; i++)
    {
      coordinates.add(new DGeoCoordinate(EAST + random.nextDouble() * SIZE, NORTH + random.nextDouble() * SIZE));
    }
    // Removal stops at an empty list, so asking for more removals than there are coordinates
    // empties the list without failing; e.g. appendCoordinates(-5) on three coordinates removes
    // all three.
    for (int i = 0; i < -count && !coordinates.isEmpty(); i++)
    {
      coordinates.remove(coordinates.size() - 1);
    }
  }

  @Override
  public int getGeoReferenceType()
  {
    return geoReferenceType;
  }

  @Override
  public int getGeoCoordinateCount()
  {
    return coordinates.size();
  }

  @Override
  public DGeoCoordinate getGeoCoordinate(int index)
  {
    return coordinates.get(index);
  }

  @Override
  public boolean hasGeoReference()
  {
    return !coordinates.isEmpty();
  }
}
