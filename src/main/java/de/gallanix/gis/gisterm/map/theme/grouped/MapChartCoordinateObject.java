/*
 * Adapts one geographic coordinate to the positionable-object interface, reading and writing its
 * display offset through a shared DLocations store. Each object holds no offset of its own and
 * looks the location up again on every call. It also carries the index of the collection that
 * produced it.
 */
package de.gallanix.gis.gisterm.map.theme.grouped;

import de.gallanix.cadenza.diag.DLocation;
import de.gallanix.cadenza.diag.DLocations;
import de.gallanix.cadenza.diag.DOffset;
import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;

import gis.services.diagx.synchronization.position.IPositionableCoordinateObject;

public class MapChartCoordinateObject implements IPositionableCoordinateObject {

  private final DLocations locations;
  private final DGeoCoordinate coordinate;
  private final int collectionIndex;

  public MapChartCoordinateObject(
      DGeoCoordinate coordinate,
      DLocations locations,
      int collectionIndex) {
    this.coordinate = coordinate;
    this.locations = locations;
    this.collectionIndex = collectionIndex;
  }

  public DOffset getOffset() {
    DLocation location = locations.getLocation(coordinate);
    if (location == null) {
      return new DOffset(0.0, 0.0);
    }
    return location.getProperties().getOffset();
  }

  public void setOffset(DOffset offset) {
    DLocation location = locations.getLocation(coordinate);
    if (location == null) {
      // This is the first write for this coordinate, so it is registered and the new entry is
      // fetched back to hold the offset.
      locations.addLocation(coordinate);
      location = locations.getLocation(coordinate);
    }
    location.getProperties().setOffset(offset);
  }

  public int getCollectionIndex() {
    return collectionIndex;
  }
}
