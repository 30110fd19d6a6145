/*
 * Operations to activate, remove and query one display mode, and to register listeners that are
 * told when it is removed.
 */
package de.gallanix.gis.gisterm.pro.toolbar;

public interface IDisplayModeController {

	public void activateDisplayMode();

	public void removeDisplayMode();

	public boolean isRemoved();

	public void addDisplayModeControllerListener(IDisplayModeControllerListener listener);

	public void removeDisplayModeControllerListener(IDisplayModeControllerListener listener);

	public boolean isActivated();

}
