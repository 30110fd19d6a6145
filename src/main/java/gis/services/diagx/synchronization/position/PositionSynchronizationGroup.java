/*
 * Lines up the objects that share one geographic coordinate in a horizontal row, one object width
 * apart. An anchor object keeps its offset. Objects after it in the array move left and objects
 * before it move right, each by a multiple of the width from mapChartPositioning, and all of them
 * take the anchor's y offset. The array order therefore fixes the order of the row.
 */
package gis.services.diagx.synchronization.position;

import de.gallanix.cadenza.diag.DOffset;
import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;

import gis.services.diagx.synchronization.IMapChartPositioning;

import java.awt.geom.Dimension2D;

public class PositionSynchronizationGroup {

	private final IPositionableCoordinateObject[] objects;
	private final IMapChartPositioning mapChartPositioning;
	private final DGeoCoordinate coordinate;

	public PositionSynchronizationGroup(
			IMapChartPositioning worldSizeProvider,
			IPositionableCoordinateObject[] objects,
			DGeoCoordinate coordinate) {
		this.mapChartPositioning = worldSizeProvider;
		this.objects = objects;
		this.coordinate = coordinate;
		// Requires that an object with collection index 0 is in the array, because getObjectIndex
		// throws IllegalArgumentException when no object has the requested collection index.
		updateOffsets(0);
	}

	public void updateOffsets(int collectionIndex) {
		int objectIndex = getObjectIndex(collectionIndex);
		updateUpward(objectIndex);
		updateDownward(objectIndex);
	}

	private int getObjectIndex(int collectionIndex) {
		for (int objectIndex = 0; objectIndex < objects.length; objectIndex++) {
			if (objects[objectIndex].getCollectionIndex() == collectionIndex) {
				return objectIndex;
			}
		}
		throw new IllegalArgumentException("Object not found for collection index " + collectionIndex); //$NON-NLS-1$
	}

	private void updateDownward(int objectIndex) {
		Dimension2D objectWorldSize = mapChartPositioning.getObjectSize();
		DOffset indexOffset = objects[objectIndex].getOffset();
		double newY = indexOffset.getDy();
		for (int index = objectIndex - 1; index > -1; index--) {
			// Example: with the anchor at array index 2, dx 10 and width 4, index 1 gets dx 14 and
			// index 0 gets dx 18.
			double newX = indexOffset.getDx() + (objectIndex - index) * objectWorldSize.getWidth();
			objects[index].setOffset(new DOffset(newX, newY));
		}
	}

	private void updateUpward(int objectIndex) {
		Dimension2D objectWorldSize = mapChartPositioning.getObjectSize();
		DOffset indexOffset = objects[objectIndex].getOffset();
		double newY = indexOffset.getDy();
		for (int index = objectIndex + 1; index < objects.length; index++) {
			// Example: with the anchor at array index 0, dx 10 and width 4, index 1 gets dx 6 and
			// index 2 gets dx 2.
			double newX = indexOffset.getDx() - (index - objectIndex) * objectWorldSize.getWidth();
			objects[index].setOffset(new DOffset(newX, newY));
		}
	}

	public Object getGeoCoordinate() {
		return coordinate;
	}
}
