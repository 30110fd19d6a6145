/*
 * Holds the top-level menus in a map keyed by upper-cased internal name, so lookups ignore case.
 * add resolves the main menu of a FullMenuPath, creating and registering one when absent, then
 * hands the rest of the path to GIStermMenu.addToGroup. Once a help menu is set, new menus are
 * inserted just before the bar's last component instead of being appended.
 */
package gis.services.guiconfigurator.menu;

import gis.services.guiconfigurator.menu.structure.FullMenuPath;
import gis.services.guiconfigurator.menu.structure.MenuPathEntry;

import java.util.HashMap;

import javax.swing.JMenuBar;

import net.gallanix.commons.swing.action.SmartAction;

public class GIStermMenuBar extends JMenuBar {

  public static final String GISTERM_MENU_NAME = "GISterm";
  public static final String MAP_MENU_NAME = "Map";
  public static final String THEME_MENU_NAME = "Theme";
  public static final String EXTRAS_MENU_NAME = "Extras";
  public static final String HELP_MENU_NAME = "Help";
  private final HashMap<String, GIStermMenu> menus;
  private boolean hasHelpMenu;
  private GIStermMenu helpMenu;

  public GIStermMenuBar() {
    menus = new HashMap<String, GIStermMenu>();
  }

  /**
   * Only records the menu and a flag; it neither adds it to the bar nor registers it, so the
   * insert index in addUnknownExtensionMenu relies on the help menu already being the bar's last
   * component.
   */
  public void setGIStermHelpMenu(GIStermMenu menu) {
    hasHelpMenu = true;
    helpMenu = menu;
  }

  public GIStermMenu getGIStermHelpMenu() {
    return helpMenu;
  }

  /**
   * If a menu with the same internal name in any case is already registered, that one is returned
   * and the argument is not added.
   */
  public GIStermMenu addUnknownExtensionMenu(final GIStermMenu menu) {
    final GIStermMenu registedMenu = getMenu(menu.getInternalName());
    if (registedMenu != null) {
      return registedMenu;
    }
    registerMenu(menu);

    if (hasHelpMenu) {
      // For example, with five components and help last, the new menu goes to index 4, ahead of
      // help.
      super.add(menu, getComponentCount() - 1);
    }
    else {
      super.add(menu);
    }
    return menu;
  }

  public void add(final FullMenuPath fullMenuPath, final SmartAction action) {
    final MenuPathEntry mainMenu = fullMenuPath.getMainMenuEntry();
    GIStermMenu targetMenu = getMenu(mainMenu.getInternalName());
    if (targetMenu == null) {
      GIStermMenu gisTermMenu = new GIStermMenu(mainMenu);
      targetMenu = addUnknownExtensionMenu(gisTermMenu);
    }
    targetMenu.addToGroup(fullMenuPath.getMenuPath(), action);
  }

  public GIStermMenu getMenu(String menuName) {
    // menuName must not be null, since it is upper-cased before the lookup.
    return menus.get(menuName.toUpperCase());
  }

  public void tidy() {
    // Only menus in the map are tidied; a help menu set through setGIStermHelpMenu is included
    // only if it was also registered.
    for (GIStermMenu menu : menus.values()) {
      menu.tidy();
    }
  }

  private void registerMenu(GIStermMenu menu) {
    final String internalName = menu.getInternalName();
    menus.put(internalName.toUpperCase(), menu);
  }

  public void add(FullMenuPath mpd) {
    add(mpd, null);
  }
}
