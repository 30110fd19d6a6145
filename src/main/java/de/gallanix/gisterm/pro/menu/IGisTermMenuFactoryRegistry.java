/*
 * Extends the provider with registration: main menu and main menu item factories can only be
 * added, while map and legend context menu item factories can be added and removed.
 */
package de.gallanix.gisterm.pro.menu;

import de.gallanix.gisterm.pro.map.popupmenu.IMapMenuItemFactory;

public interface IGisTermMenuFactoryRegistry extends IGisTermMenuFactoryProvider {

  void addMainMenuFactory(IGisTermMainMenuFactory mainMenuFactory);

  void addMainMenuItemFactory(IGisTermMenuItemFactory menuItemFactory);

  void addMapContextMenuItemFactory(IMapMenuItemFactory mapMenuItemFactory);

  void addLegendContextMenuItemFactory(IMapMenuItemFactory legendMenuItemFactory);

  void removeLegendContextMenuItemFactory(IMapMenuItemFactory legendMenuItemFactory);

  void removeMapContextMenuItemFactory(IMapMenuItemFactory mapMenuItemFactory);

}
