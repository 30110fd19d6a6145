/*
 * Pairs a main-menu entry with a MenuPath built from the sub-path entries and group id. The
 * two-argument constructor passes an empty sub-path, so that path holds no entries.
 */
package gis.services.guiconfigurator.menu.structure;

public class FullMenuPath {
  private final MenuPathEntry mainMenu;
  private final IMenuPath path;

  public FullMenuPath(MenuPathEntry mainMenu, String menuGroupId) {
    this(mainMenu, new MenuPathEntry[] {}, menuGroupId);
  }

  public FullMenuPath(MenuPathEntry mainMenu, MenuPathEntry[] subPath, String menuGroupId) {
    this.mainMenu = mainMenu;
    this.path = new MenuPath(subPath, menuGroupId);
  }

  public MenuPathEntry getMainMenuEntry() {
    return mainMenu;
  }

  public IMenuPath getMenuPath() {
    return path;
  }
}
