/*
 * Callback receiving the selection model after its selected themes change.
 */
package de.gallanix.gis.gisterm.map.selection;

public interface IThemeSelectionListener {

  public void themeSelectionChanged(IThemeSelectionModel selectionModel);

}
