/*
 * Holds switchable customization flags; saving the sketch palette stays enabled unless a caller
 * turns it off.
 */
package de.gallanix.gis.gisterm.customization;

public class GisTermCustomizations {

	private boolean saveSketchPaletteEnabled = true;

	public boolean isSaveSketchPaletteEnabled() {
		return saveSketchPaletteEnabled;
	}

	public void setSaveSketchPaletteEnabled(boolean saveSketchPaletteEnabled) {
		this.saveSketchPaletteEnabled = saveSketchPaletteEnabled;
	}
}
