/*
 * No-op theme model listener, so a subclass overrides only the added, removed or moved callbacks
 * it needs.
 */
package de.gallanix.gis.gisterm.map.theme;

public class ThemeModelAdapter implements IThemeModelListener {

  @Override
  public void themeAdded(ThemeModelEvent event) {
    // intentionally empty
  }

  @Override
  public void themeRemoved(ThemeModelEvent event) {
    // intentionally empty
  }

  @Override
  public void themeMoved(ThemeModelEvent event, int fromIndex, int toIndex) {
    // intentionally empty
  }
}
