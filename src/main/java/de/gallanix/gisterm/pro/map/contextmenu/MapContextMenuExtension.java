/*
 * Holds a fixed menu item factory registry and hands it out as the map context menu extension.
 */
package de.gallanix.gisterm.pro.map.contextmenu;

import de.gallanix.gisterm.pro.map.popupmenu.IMenuItemFactoryRegistry;

import net.gallanix.commons.core.util.Ensure;

@Deprecated
public class MapContextMenuExtension implements IMapContextMenuExtension
{

  /**
   * Set once in the constructor and never replaced.
   */
  private final IMenuItemFactoryRegistry registry;

  /**
   * A null registry is rejected here, so getRegistry never returns null.
   */
  public MapContextMenuExtension(IMenuItemFactoryRegistry registry)
  {
    Ensure.ensureArgumentNotNull(registry);
    this.registry = registry;
  }

  @Override
  public IMenuItemFactoryRegistry getRegistry()
  {
    return registry;
  }

}
