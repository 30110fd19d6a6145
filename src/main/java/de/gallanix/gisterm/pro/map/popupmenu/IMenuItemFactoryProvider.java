/*
 * Supplies the map menu item factories currently available, as an array.
 */
package de.gallanix.gisterm.pro.map.popupmenu;

public interface IMenuItemFactoryProvider {

  public IMapMenuItemFactory[] getMenuItemFactories();
}
