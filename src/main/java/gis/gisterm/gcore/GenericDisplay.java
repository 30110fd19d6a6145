package gis.gisterm.gcore;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.theme.ITheme;

/**
 * Display for GIS Terminal layers.
 */
public interface GenericDisplay {

	/**
	 * Set the superior worldBox for zooming on full map extent.
	 */
	public abstract void setMinWorldBox(IWorldBox minWorldBox);

	/**
	 * Remove the specified layer from display and refresh.
	 * 
	 * @param theme layer to be removed from display.
	 */
	public abstract void removeLayer(ITheme theme);

	/**
	 * Cleaning of display for new situation.
	 */
	public abstract void removeAllLayer();

	/**
	 * This takes no arguments and returns nothing, so callers can only observe its effect through
	 * the display's own state.
	 */
	public abstract void validateDisplay();

}
