/*
 * Callback receiving the themes now selected in the current map view.
 */
package de.gallanix.gis.gisterm.pro.gisview;

import de.gallanix.gis.gisterm.map.theme.ITheme;

public interface IGisTermThemeSelectionListener {
	
	public void themesSelected(ITheme[] selectedThemes);

}
