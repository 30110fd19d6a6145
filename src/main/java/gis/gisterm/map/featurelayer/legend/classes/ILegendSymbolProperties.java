/*
 * Describes how a legend class's point symbol is drawn: its signature type, size and graphics
 * context.
 */
package gis.gisterm.map.featurelayer.legend.classes;

import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;

import gis.gisterm.gcore.GraphicsContext;

public interface ILegendSymbolProperties {
	public PointSignatureType getPointSignatureType();

	public int getPointSignatureSize();

	public GraphicsContext getGraphicsContext();
}
