/*
 * A single shared instance that offers no menu item factories, for places where a provider is
 * required but none exists.
 */
package de.gallanix.gisterm.pro.map.popupmenu;

public class NullMenuItemFactoryProvider implements IMenuItemFactoryProvider {

  private final static NullMenuItemFactoryProvider instance = new NullMenuItemFactoryProvider();

  private NullMenuItemFactoryProvider() {
    // nothing to do
  }

  public static NullMenuItemFactoryProvider getInstance() {
    return instance;
  }

  @Override
  public IMapMenuItemFactory[] getMenuItemFactories() {
    return new IMapMenuItemFactory[0];
  }
}
