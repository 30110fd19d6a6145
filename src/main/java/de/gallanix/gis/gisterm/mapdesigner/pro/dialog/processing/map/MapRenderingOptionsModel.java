/*
 * Holds a MapRenderingOptions value and notifies change listeners when it is replaced. The
 * no-argument constructor starts from extent-accurate output at scale 100000.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing.map;

import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.gis.gisterm.print.render.MapRenderingOptions;

import net.gallanix.commons.core.model.AbstractChangeableModel;

public class MapRenderingOptionsModel extends AbstractChangeableModel {
	
	private MapRenderingOptions mapRenderingOptions;

	public MapRenderingOptionsModel() {
		this(new MapRenderingOptions(MapCanvasStrategyType.ACCURATE_TO_EXTENT_EXPANDING, 100000));
	}
	
	public MapRenderingOptionsModel(MapRenderingOptions mapRenderingOptions) {
		this.mapRenderingOptions = mapRenderingOptions;
	}
	
	
	public MapRenderingOptions getValue() {
		return mapRenderingOptions;
	}

	public void setValue(MapRenderingOptions mapRenderingOptions) {
		// Compares by reference, not equals. Setting an equal but distinct options object still
		// fires a change event, while setting the same instance does not.
		if (this.mapRenderingOptions == mapRenderingOptions) {
			return;
		}
		this.mapRenderingOptions = mapRenderingOptions;
		fireChangeEvent();
	}

}
