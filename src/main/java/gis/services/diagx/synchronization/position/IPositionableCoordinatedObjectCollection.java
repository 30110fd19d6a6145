/*
 * Contract for a collection that lists all its coordinates and returns the object at a given
 * coordinate; callers treat a null result as no object there.
 */
package gis.services.diagx.synchronization.position;

import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;

public interface IPositionableCoordinatedObjectCollection {

	public DGeoCoordinate[] getAllCoordinates();

	public IPositionableCoordinateObject getObject(DGeoCoordinate coordinate);
}
