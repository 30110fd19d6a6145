/*
 * Contract for tracking which themes are selected, replacing, extending or clearing that
 * selection, and notifying registered listeners whenever it changes.
 */
package de.gallanix.gis.gisterm.map.selection;

import de.gallanix.gis.gisterm.map.theme.ITheme;

public interface IThemeSelectionModel {

  public ITheme[] getSelectedThemes();

  public void addThemeSelectionListener(IThemeSelectionListener listener);

  public void removeThemeSelectionListener(IThemeSelectionListener listener);

  public void setSelectedTheme(ITheme theme);

  public void setSelectedThemes(ITheme[] themes);

  public void clear();

  public boolean isEmpty();

  public boolean isSelected(ITheme theme);

  public void addTheme(ITheme theme);

  public void removeTheme(ITheme theme);

  public int getSize();

}
