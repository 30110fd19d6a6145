/*
 * Keeps registered menu item factories in a list. All three methods synchronize on the registry,
 * so registering, removing and listing can run on different threads.
 */
package de.gallanix.gisterm.pro.map.popupmenu;

import java.util.ArrayList;
import java.util.List;

public class MenuItemFactoryRegistry implements IMenuItemFactoryRegistry {

  private final List<IMapMenuItemFactory> factories = new ArrayList<IMapMenuItemFactory>();

  @Override
  public synchronized void registerMenuItemFactory(IMapMenuItemFactory factory) {
    factories.add(factory);
  }

  @Override
  public synchronized void removeMenuItemFactory(IMapMenuItemFactory factory) {
    factories.remove(factory);
  }

  @Override
  public synchronized IMapMenuItemFactory[] getMenuItemFactories() {
    // The result is a new array, so later registrations do not change an array already handed out.
    return factories.toArray(new IMapMenuItemFactory[factories.size()]);
  }
}
