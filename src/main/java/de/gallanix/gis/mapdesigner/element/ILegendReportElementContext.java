/*
 * Bundles what a legend element takes at construction: the source of the map model, the map size
 * source, the rendering options source and the element's position.
 */
package de.gallanix.gis.mapdesigner.element;

import de.gallanix.gis.mapdesigner.IMapRenderingOptionsProvider;
import de.gallanix.lib.basics.measure.IDimensionProvider;
import de.gallanix.lib.basics.measure.PhysicalPosition;

import gis.gisterm.map.IMapModelProvider;

public interface ILegendReportElementContext {

	public IMapModelProvider getMapModelProvider();

	public IDimensionProvider getMapSizeProvider();

	public IMapRenderingOptionsProvider getOptionsProvider();

	public PhysicalPosition getPosition();

}
