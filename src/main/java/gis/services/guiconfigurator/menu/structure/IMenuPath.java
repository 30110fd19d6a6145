/*
 * Gives read access to a menu path's entries and its group id.
 */
package gis.services.guiconfigurator.menu.structure;

public interface IMenuPath {
  IMenuPathEntry[] getMenuPathEntries();

  String getMenuGroupId();
}
