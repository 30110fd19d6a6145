/*
 * Base layer for content drawn from a list of graphics objects, whose extent is the union of the
 * objects' extents. getExtent computes that union lazily while holding the list's monitor and
 * caches it. The change listener registered in the constructor drops the cache, fires the
 * edition-invalidated event and calls validateExtent, so the next getExtent call recomputes the
 * union.
 */
package de.gallanix.gis.gisterm.map.layer.sketch;

import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;
import de.gallanix.gis.core.gisgraphics.IGisGraphicsObject;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.common.WorldBoxUnionBuilder;

import gis.gisterm.map.BasicLegendPossessingLayer;
import gis.gisterm.map.layer.datasource.StaticLayerDataProvider;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class AbstractGraphicsObjectContainingLayer extends BasicLegendPossessingLayer {

	private final GisGraphicsObjectList graphicsObjectList;
	/**
	 * Cached union of the object extents; null means not yet computed or discarded after a list
	 * change.
	 */
	private IWorldBox extent;

	public AbstractGraphicsObjectContainingLayer(GisGraphicsObjectList graphicsObjectList) {
		super(StaticLayerDataProvider.getInstance());
		this.graphicsObjectList = graphicsObjectList;
		graphicsObjectList.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				// Cleared before the event and validateExtent run, so any getExtent call they
				// trigger computes the union again.
				extent = null;
				fireObjectEditionInvalidatedEvent();
				validateExtent();
			}
		});
	}

	public final GisGraphicsObjectList getGraphicsObjectList() {
		return graphicsObjectList;
	}

	@Override
	public final IWorldBox getExtent() {
		synchronized (graphicsObjectList) {
			if (extent == null) {
				WorldBoxUnionBuilder builder = new WorldBoxUnionBuilder();
				// Each object's extent is added to the builder; the result stays cached until the
				// next list change.
				for (int i = 0; i < graphicsObjectList.getGraphicsObjectCount(); i++) {
					IGisGraphicsObject object = graphicsObjectList.getGraphicsObject(i);
					builder.add(object.getExtent());
				}
				extent = builder.getWorldBox();
			}
			return extent;
		}
	}
}
