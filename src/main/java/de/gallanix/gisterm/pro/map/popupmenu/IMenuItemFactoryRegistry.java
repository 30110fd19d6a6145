/*
 * A provider whose set of factories callers can change by registering and removing factories.
 */
package de.gallanix.gisterm.pro.map.popupmenu;

public interface IMenuItemFactoryRegistry extends IMenuItemFactoryProvider {

  public void registerMenuItemFactory(IMapMenuItemFactory provider);

  public void removeMenuItemFactory(IMapMenuItemFactory provider);
}
