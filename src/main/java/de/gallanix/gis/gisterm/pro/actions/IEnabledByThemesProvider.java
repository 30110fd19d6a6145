/*
 * Decides from the selected themes whether an action is enabled; the mediator calls it on every
 * selection change.
 */
package de.gallanix.gis.gisterm.pro.actions;

import de.gallanix.gis.gisterm.map.theme.ITheme;

public interface IEnabledByThemesProvider {
  public boolean isEnabled(ITheme[] selectedThemes);
}
