/*
 * Implemented by objects that re-read their own state when update() is called.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.button;

public interface IUpdatable {
  void update();
}
