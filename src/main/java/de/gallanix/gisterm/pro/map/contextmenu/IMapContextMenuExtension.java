/*
 * A platform extension that gives access to the map's menu item factory registry.
 */
package de.gallanix.gisterm.pro.map.contextmenu;

import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.gisterm.pro.map.popupmenu.IMenuItemFactoryRegistry;

/**
 * Registered as a platform extension.
 */
@Deprecated
public interface IMapContextMenuExtension extends IPlatformExtension
{
  public IMenuItemFactoryRegistry getRegistry();
}
