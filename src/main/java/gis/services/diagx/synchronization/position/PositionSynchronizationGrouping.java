/*
 * Finds the coordinates that occur more than once across several object collections and builds one
 * PositionSynchronizationGroup for each of them, so that objects sharing a coordinate are laid out
 * side by side. Groups exist only after buildChartGroups runs, and clear drops them again. Between
 * startSynchronization and stopSynchronization, every size change reported by the world size
 * provider lays out every group again from its collection-0 object.
 */
package gis.services.diagx.synchronization.position;

import de.gallanix.cadenza.diag.datasource.DGeoCoordinate;

import gis.services.diagx.synchronization.IMapChartPositioning;
import gis.services.diagx.synchronization.IMapChartSynchronizationListener;

import java.awt.geom.Dimension2D;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PositionSynchronizationGrouping {

	private final IMapChartPositioning worldSizeProvider;
	/**
	 * Stored as one instance so that stopSynchronization removes exactly the listener that
	 * startSynchronization added.
	 */
	private final IMapChartSynchronizationListener worldSizeChangeListener = new IMapChartSynchronizationListener() {

		public void sizeChangedTo(Dimension2D size) {
			updateOffsets();
		}
	};

	private IPositionableCoordinatedObjectCollection objectCollection[];

	/**
	 * Starts out empty so that updateOffsets and getGroup work before any build.
	 */
	private PositionSynchronizationGroup[] groupedCoordinates = new PositionSynchronizationGroup[0];

	public PositionSynchronizationGrouping(
			IMapChartPositioning worldSizeProvider,
			IPositionableCoordinatedObjectCollection[] objectCollection) {
		this.worldSizeProvider = worldSizeProvider;
		this.objectCollection = objectCollection;
	}

	protected void updateOffsets() {
		for (int groupIndex = 0; groupIndex < groupedCoordinates.length; groupIndex++) {
			// Each group is anchored again on collection 0, so the other objects follow that
			// object's current offset at the new width.
			groupedCoordinates[groupIndex].updateOffsets(0);
		}
	}

	public void clear() {
		groupedCoordinates = new PositionSynchronizationGroup[0];
	}

	public void buildChartGroups() {
		DGeoCoordinate[] relevantCoordinates = findGroupCoordinates();
		// Replaces the whole group array, and each group's constructor lays out its objects
		// immediately.
		groupedCoordinates = new PositionSynchronizationGroup[relevantCoordinates.length];
		for (int coordinateIndex = 0; coordinateIndex < groupedCoordinates.length; coordinateIndex++) {
			groupedCoordinates[coordinateIndex] = buildCoordinateGroup(relevantCoordinates[coordinateIndex]);
		}
	}

	public PositionSynchronizationGroup getGroup(DGeoCoordinate coordinate) {
		for (int index = 0; index < groupedCoordinates.length; index++) {
			// Linear search by equals that returns null when the coordinate has no group, for
			// example when it occurs only once.
			if (groupedCoordinates[index].getGeoCoordinate().equals(coordinate)) {
				return groupedCoordinates[index];
			}
		}
		return null;
	}

	private PositionSynchronizationGroup buildCoordinateGroup(DGeoCoordinate coordinate) {
		List objects = new ArrayList();
		for (int collectionIndex = 0; collectionIndex < objectCollection.length; collectionIndex++) {
			IPositionableCoordinatedObjectCollection collection = objectCollection[collectionIndex];
			IPositionableCoordinateObject object = collection.getObject(coordinate);
			// Collections with no object at this coordinate are skipped, so the position of an
			// object in the group's array can differ from its collection index.
			if (object != null) {
				objects.add(object);
			}
		}
		Object[] objectArray = objects
				.toArray(new IPositionableCoordinateObject[objects.size()]);
		return new PositionSynchronizationGroup(
				worldSizeProvider,
				(IPositionableCoordinateObject[]) objectArray,
				coordinate);
	}

	/** Returns the coordinates that occur more than once across all collections. */
	private DGeoCoordinate[] findGroupCoordinates() {
		List foundCoordinates = new ArrayList();
		Set repeatedCoordinates = new HashSet();
		for (int collectionIndex = 0; collectionIndex < objectCollection.length; collectionIndex++) {
			IPositionableCoordinatedObjectCollection collection = objectCollection[collectionIndex];
			DGeoCoordinate[] allCoordinates = collection.getAllCoordinates();
			for (int coordinateIndex = 0; coordinateIndex < allCoordinates.length; coordinateIndex++) {
				// A coordinate counts as repeated once it is seen a second time, whether in
				// another collection or in the same one. Example: collections [p,q] and [q,r]
				// yield only q, and the set keeps a third sighting from adding q again.
				if (foundCoordinates.contains(allCoordinates[coordinateIndex])) {
					repeatedCoordinates.add(allCoordinates[coordinateIndex]);
				} else {
					foundCoordinates.add(allCoordinates[coordinateIndex]);
				}
			}
		}
		Object[] repeatedCoordinateArray = repeatedCoordinates
				.toArray(new DGeoCoordinate[repeatedCoordinates.size()]);
		return (DGeoCoordinate[]) repeatedCoordinateArray;
	}

	public void startSynchronization() {
		worldSizeProvider.addListener(worldSizeChangeListener);
	}

	public void stopSynchronization() {
		worldSizeProvider.removeListener(worldSizeChangeListener);
	}

}
