/*
 * Exposes a fixed array of coordinates and a shared DLocations store as a positionable collection.
 * Each lookup returns a fresh MapChartCoordinateObject. All the objects it creates share the same
 * store and collection index, so an offset written through one object lands in the store that the
 * others read.
 */
package de.gallanix.gis.gisterm.map.theme.grouped;

import de.gallanix.cadenza.diag.DLocations;
import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;

import gis.services.diagx.synchronization.position.IPositionableCoordinateObject;
import gis.services.diagx.synchronization.position.IPositionableCoordinatedObjectCollection;

public class MapChartCoordinateObjectCollection implements IPositionableCoordinatedObjectCollection {

  private final DGeoCoordinate[] coordinates;
  private final DLocations locations;
  private final int collectionIndex;

  public MapChartCoordinateObjectCollection(
      DGeoCoordinate[] coordinates,
      DLocations locations,
      int collectionIndex) {
    this.coordinates = coordinates;
    this.locations = locations;
    this.collectionIndex = collectionIndex;
  }

  public DGeoCoordinate[] getAllCoordinates() {
    // The array itself is returned, not a copy, so a caller that changes its elements changes this
    // collection.
    return coordinates;
  }

  public IPositionableCoordinateObject getObject(DGeoCoordinate coordinate) {
    return new MapChartCoordinateObject(coordinate, locations, collectionIndex);
  }
}
