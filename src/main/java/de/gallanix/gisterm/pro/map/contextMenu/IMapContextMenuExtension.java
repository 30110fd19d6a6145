package de.gallanix.gisterm.pro.map.contextMenu;

import de.gallanix.cadenza.core.extensions.IExtension;
import de.gallanix.gisterm.pro.map.popupmenu.IMenuItemFactoryRegistry;

/**
 * The interface of the same name in the contextmenu package extends IPlatformExtension instead of
 * IExtension.
 */
@Deprecated
public interface IMapContextMenuExtension extends IExtension
{
  public IMenuItemFactoryRegistry getRegistry();
}
