/*
 * Exposes the menu item factories used for the map and legend context menus.
 */
package de.gallanix.gisterm.pro.menu;

import de.gallanix.gisterm.pro.map.popupmenu.IMapMenuItemFactory;

public interface IGisTermMenuFactoryProvider {

  IMapMenuItemFactory[] getMapContextMenuItemFactories();

  IMapMenuItemFactory[] getLegendContextMenuItemFactories();
}
