/*
 * Read-only access to a rendering resolution and a scale-value printing flag.
 */
package de.gallanix.gis.gisterm.rendering;

public interface IMapRenderingProperties {

	public int getResolution();

	public boolean isPrintScaleValueEnabled();

}
