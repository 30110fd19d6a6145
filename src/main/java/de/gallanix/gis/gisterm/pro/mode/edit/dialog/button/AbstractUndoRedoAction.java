/*
 * Base for Swing actions that run one step of the undo/redo executor held by the edit input
 * manager. The enabled state follows isUndoRedoPossible and is refreshed on every manager change,
 * so subclasses only choose which executor method to call.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.dialog.button;

import de.gallanix.gis.gisterm.pro.mode.edit.manage.IEditInputManager;
import de.gallanix.gis.gisterm.pro.mode.handler.IUndoRedoExecutor;

import java.awt.Component;

import javax.swing.Icon;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.action.SmartAction;

public abstract class AbstractUndoRedoAction extends SmartAction {

  protected final IEditInputManager inputManager;

  public AbstractUndoRedoAction(String name, Icon icon, IEditInputManager inputManager) {
    super(name, icon);
    this.inputManager = inputManager;

    inputManager.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        setEnabled(inputManager.isUndoRedoPossible());
      }
    });

    // Sets the starting state so the action is correct before any change event arrives.
    setEnabled(inputManager.isUndoRedoPossible());
  }

  protected void execute(Component parentComponent) {
    // Checked again at run time so the executor is only used while undo/redo is possible.
    if (inputManager.isUndoRedoPossible()) {
      execute(inputManager.getUndoRedoExecutor());
    }
  }

  protected abstract void execute(IUndoRedoExecutor undoExecutor);
}
