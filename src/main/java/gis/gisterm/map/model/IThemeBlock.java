/*
 * Callback applied to one theme at a time.
 */
package gis.gisterm.map.model;

import de.gallanix.gis.gisterm.map.theme.ITheme;

public interface IThemeBlock {

	public void perform(ITheme theme);
}
