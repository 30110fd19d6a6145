/*
 * Contract for an object whose DOffset can be read and replaced, and which reports the index of
 * the collection it belongs to.
 */
package gis.services.diagx.synchronization.position;

import de.gallanix.cadenza.diag.DOffset;

public interface IPositionableCoordinateObject {

	public int getCollectionIndex();

	public DOffset getOffset();

	public void setOffset(DOffset offset);
}
