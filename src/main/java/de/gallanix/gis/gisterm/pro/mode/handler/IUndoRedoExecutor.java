/*
 * Two operations, undo and redo, taking no arguments and returning nothing.
 */
package de.gallanix.gis.gisterm.pro.mode.handler;

public interface IUndoRedoExecutor {

  void undo();

  void redo();
}
