/*
 * Contract for an identified add-on to a group theme, with calls marking the start and end of its
 * use.
 */
package de.gallanix.gis.gisterm.map.theme.grouped;

public interface IGroupThemeAnnex {

  String getId();

  void startUsage();

  void stopUsage();
}
