/*
 * Gives read access to a menu entry's display name and internal name.
 */
package gis.services.guiconfigurator.menu.structure;

public interface IMenuPathEntry {
  String getDisplayName();

  String getInternalName();
}
