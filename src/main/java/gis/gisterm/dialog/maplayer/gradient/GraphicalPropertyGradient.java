package gis.gisterm.dialog.maplayer.gradient;

import gis.gisterm.gcore.GraphicsContext;

/**
 * Provide access to list of gradients which can be executed at whole list of
 * graphics contexts of a visible part of GIS vector layer
 * 
 * 
 */
public interface GraphicalPropertyGradient {
	/**
	 * The shown implementations set one property on each context in array order, with the first
	 * context at the start value and the last at the end value.
	 */
	public void applyTo(GraphicsContext[] graphicsContexts);
}
