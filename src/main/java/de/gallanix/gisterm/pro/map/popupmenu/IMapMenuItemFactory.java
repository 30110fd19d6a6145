package de.gallanix.gisterm.pro.map.popupmenu;

import net.gallanix.commons.swing.action.GroupedMenuItem;

/**
 * A factory for creating popupmenu items for the map view.
 */
public interface IMapMenuItemFactory {

  /**
   * Shared zero-length result for factories with nothing to offer; being empty, it can go to every
   * caller.
   */
  public static final GroupedMenuItem[] EMPTY = new GroupedMenuItem[0];

  /**
   * Creates the menuItems for the specified {@link IMapSelectionContext}.
   * 
   * @return The created menuItems or an empty array if no menuItems are applicable for the {@link IMapSelectionContext}.
   *         Provide an empty array instead of <code>null</code>
   */
  public GroupedMenuItem[] createMenuItems(IMapSelectionContext context);
}
