/*
 * Holds an array of menu path entries and a menu group id, checks both once in the constructor,
 * and hands the same array back to callers.
 */
package gis.services.guiconfigurator.menu.structure;

import net.gallanix.commons.core.util.Ensure;

public class MenuPath implements IMenuPath {
  private final String menuGroupId;
  private final MenuPathEntry[] pathEntries;

  public MenuPath(MenuPathEntry pathEntry, String actionGroupName) {
    this(new MenuPathEntry[] { pathEntry }, actionGroupName);
  }

  public MenuPath(MenuPathEntry[] pathEntries, String menuGroupId) {
    Ensure.ensureArgumentNotNull(menuGroupId);
    Ensure.ensureArgumentArrayContentsNotNull(pathEntries);
    // The caller's array is stored as is, not copied, so getMenuPathEntries returns that same
    // array and later changes to it show through.
    this.pathEntries = pathEntries;
    this.menuGroupId = menuGroupId;
  }

  @Override
  public String getMenuGroupId() {
    return menuGroupId;
  }

  @Override
  public IMenuPathEntry[] getMenuPathEntries() {
    return pathEntries;
  }
}
