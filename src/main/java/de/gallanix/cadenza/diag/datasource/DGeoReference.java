package de.gallanix.cadenza.diag.datasource;

/**
 * Places the data of a source on the map: one coordinate for all data, or one per row or column.
 */
public interface DGeoReference
{
  /** All data belong to one coordinate. */
  int TYPE_GLOBAL = 1;
  /** Coordinate i belongs to row i. */
  int TYPE_ROWS = 2;
  /** Coordinate i belongs to column i. */
  int TYPE_COLUMNS = 3;

  /** @return one of the TYPE constants */
  int getGeoReferenceType();

  int getGeoCoordinateCount();

  DGeoCoordinate getGeoCoordinate(int index);

  boolean hasGeoReference();
}
