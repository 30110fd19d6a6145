/*
 * Turns a slash-separated path into a MenuPositionDescription, such as "Map/Layers/Edit" → main
 * menu Map, submenu Layers, group Edit.
 */
package gis.services.guiconfigurator.menu;

public class MenuBarPathUtilities {

  public static MenuPositionDescription createMenuPositionDescription(String path) {
    // String.split drops trailing empty parts, so "Map/Tools/" yields two parts.
    final String[] pathParts = path.split("/");
    if (pathParts.length == 2) {
      return new MenuPositionDescription(pathParts[0], pathParts[1]);
    }
    if (pathParts.length == 3) {
      return new MenuPositionDescription(pathParts[0], pathParts[1], pathParts[2]);
    }
    throw new IllegalArgumentException("Illegal Menu Structure Path '" + path + "' - must contain 2 or 3 path parts separated by '/'");
  }
}
