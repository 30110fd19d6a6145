/*
 * Immutable pair of a rendering resolution and the flag for printing the scale value, both fixed
 * at construction without validation.
 */
package de.gallanix.gis.gisterm.rendering;

public class MapRenderingProperties implements IMapRenderingProperties {

	private final int resolution;
	private final boolean printScaleValueEnabled;

	public MapRenderingProperties(int resolution, boolean printScaleValueEnabled) {
		this.resolution = resolution;
		this.printScaleValueEnabled = printScaleValueEnabled;
	}

	public int getResolution() {
		return resolution;
	}

	public boolean isPrintScaleValueEnabled() {
		return printScaleValueEnabled;
	}
}
