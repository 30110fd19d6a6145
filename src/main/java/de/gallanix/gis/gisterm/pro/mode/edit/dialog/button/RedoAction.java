/*
 * Action that calls redo on the manager's executor when undo/redo is possible; it shares its
 * enabled rule with UndoAction, so on one manager the two enable together.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.button;

import de.gallanix.gis.gisterm.pro.mode.edit.manage.IEditInputManager;
import de.gallanix.gis.gisterm.pro.mode.handler.IUndoRedoExecutor;

import net.gallanix.commons.swing.resources.DisyCommonsSwingIconResources;

public class RedoAction extends AbstractUndoRedoAction {
  public RedoAction(IEditInputManager inputManager) {
    super("Wiederherstellen", DisyCommonsSwingIconResources.REDO, inputManager);
  }

  @Override
  protected void execute(IUndoRedoExecutor undoRedoExecutor) {
    undoRedoExecutor.redo();
  }
}
