/*
 * Callback fired when a display mode is removed or the application shuts down.
 */
package de.gallanix.gis.gisterm.pro.toolbar;

public interface IDisplayModeControllerListener {

	public void displayModeRemoved();
}
