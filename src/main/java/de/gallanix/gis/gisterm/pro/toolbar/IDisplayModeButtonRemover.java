/*
 * Takes a display-mode button off its container; DefaultDisplayModeController calls it during
 * removeDisplayMode.
 */
package de.gallanix.gis.gisterm.pro.toolbar;

public interface IDisplayModeButtonRemover {

	public void remove(DisplayModeButton button);
}
