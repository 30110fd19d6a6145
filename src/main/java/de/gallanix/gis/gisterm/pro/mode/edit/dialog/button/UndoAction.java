/*
 * Action that calls undo on the manager's executor when undo/redo is possible; its enabled rule is
 * the same as RedoAction's, so on one manager the two buttons enable and disable together.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.button;

import de.gallanix.gis.gisterm.pro.mode.edit.manage.IEditInputManager;
import de.gallanix.gis.gisterm.pro.mode.handler.IUndoRedoExecutor;

import net.gallanix.commons.swing.resources.DisyCommonsSwingIconResources;

public class UndoAction extends AbstractUndoRedoAction {
  public UndoAction(IEditInputManager inputManager) {
    super("R\u00fcckg\u00e4ngig", DisyCommonsSwingIconResources.UNDO, inputManager);
  }

  @Override
  protected void execute(IUndoRedoExecutor undoRedoExecutor) {
    undoRedoExecutor.undo();
  }
}
