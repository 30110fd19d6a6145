/*
 * Receives add, remove and move notices from a theme model; a move carries both the old and the
 * new index.
 */
package de.gallanix.gis.gisterm.map.theme;

public interface IThemeModelListener {

  public void themeAdded(ThemeModelEvent event);

  public void themeRemoved(ThemeModelEvent event);

  public void themeMoved(ThemeModelEvent event, int fromIndex, int toIndex);

}
