/*
 * Adapts a DLocations object to the map chart positioning contract and uses its map chart size as
 * the object size. Size changes on the locations object reach this element's listeners only
 * between startSynchronization and stopSynchronization.
 */
package gis.services.diagx.synchronization.size;

import de.gallanix.cadenza.diag.DLocations;
import de.gallanix.lib.model.FilteredPropertyChangeListener;

import gis.services.diagx.synchronization.AbstractMapChartPositioning;

import java.awt.geom.Dimension2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class MapChartSynchronizationElement extends AbstractMapChartPositioning {

	private final DLocations locations;

	/**
	 * Reacts only to mapChartSize property events and passes each one on to this positioning's
	 * listeners as a size change.
	 */
	private final PropertyChangeListener sizeListener = new FilteredPropertyChangeListener(
			"mapChartSize") { //$NON-NLS-1$

		@Override
		protected void handlePropertyChange(PropertyChangeEvent evt) {
			fireSizeChanged();
		}
	};

	public MapChartSynchronizationElement(DLocations locations) {
		this.locations = locations;
	}

	@Override
	public Dimension2D getObjectSize() {
		return locations.getMapChartSize();
	}

	@Override
	public void setObjectSize(Dimension2D size) {
		// While synchronization runs, this write comes back through sizeListener as a size change
		// event.
		locations.setMapChartSize(size);
	}

	@Override
	public void stopSynchronization() {
		locations.removePropertyChangeListener(sizeListener);
	}

	@Override
	public void startSynchronization() {
		locations.addPropertyChangeListener(sizeListener);
	}
}
