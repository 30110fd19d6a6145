/*
 * Keeps several map chart positionings at one common object size. On start, if there is more than
 * one positioning, the first non-null size is pushed to all of them. Each positioning then starts
 * its own synchronization and reports size changes to a shared listener, which copies the new size
 * to every positioning. currentMapChartSize holds the last size applied, so the change reported
 * back from setting that size stops at the equals check.
 */
package gis.services.diagx.synchronization.size;

import gis.services.diagx.synchronization.IMapChartPositioning;
import gis.services.diagx.synchronization.IMapChartSynchronizationListener;

import java.awt.geom.Dimension2D;

public class MapChartSizeSynchronization {

	private final IMapChartPositioning[] mapChartPositionings;
	private Dimension2D currentMapChartSize;
	private final IMapChartSynchronizationListener elementListener = new IMapChartSynchronizationListener() {

		public void sizeChangedTo(Dimension2D size) {
			updateSize(size);
		}
	};

	public MapChartSizeSynchronization(IMapChartPositioning[] positionings) {
		this.mapChartPositionings = positionings;
	}

	private void updateSize() {
		Dimension2D mapChartSize = getMapChartSize();
		if (mapChartSize != null) {
			updateSize(mapChartSize);
		}
	}

	/**
	 * Takes the first positioning in array order whose size is not null and returns null when all
	 * sizes are null, in which case starting changes no sizes.
	 */
	private Dimension2D getMapChartSize() {
		for (int index = 0; index < mapChartPositionings.length; index++) {
			Dimension2D chartSize = mapChartPositionings[index].getObjectSize();
			if (chartSize != null) {
				return chartSize;
			}
		}
		return null;
	}

	private void updateSize(Dimension2D mapChartSize) {
		if (mapChartSize.equals(currentMapChartSize)) {
			return;
		}
		currentMapChartSize = mapChartSize;
		for (int index = 0; index < mapChartPositionings.length; index++) {
			mapChartPositionings[index].setObjectSize(mapChartSize);
		}
	}

	public void startSynchronization() {
		// With zero or one positioning there is nothing to align, so only the listeners are set
		// up.
		if (mapChartPositionings.length > 1) {
			updateSize();
		}
		for (int index = 0; index < mapChartPositionings.length; index++) {
			mapChartPositionings[index].startSynchronization();
			mapChartPositionings[index].addListener(elementListener);
		}
	}

	public void stopSynchronization() {
		for (int index = 0; index < mapChartPositionings.length; index++) {
			mapChartPositionings[index].stopSynchronization();
			mapChartPositionings[index].removeListener(elementListener);
		}
	}
}
