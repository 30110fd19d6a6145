/*
 * Declares the contract for edit-mode input state: switching between selection and edit mode,
 * choosing the geometry boolean operation, tracking whether an edit is in progress, and holding
 * the undo/redo executor. As an IChangeableModel, it lets listeners react when any of this state
 * changes.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.manage;

import de.gallanix.gis.gisterm.pro.mode.edit.booleanop.GeometryBooleanOperation;
import de.gallanix.gis.gisterm.pro.mode.handler.IUndoRedoExecutor;

import net.gallanix.commons.core.model.IChangeableModel;

/**
 * Provides managing functionalities for user inputs in context of the edit mode.
 */
public interface IEditInputManager extends IChangeableModel {

  public boolean isSelectionActive();

  public GeometryBooleanOperation getBooleanOperation();

  public void setBooleanOperationMode(GeometryBooleanOperation booleanOperation);

  public void setEditMode();

  public void setSelectionMode();

  public void setEditInProgress(boolean inProgress);

  public boolean isEditInProgress();

  /**
   * Throws IllegalStateException when no executor has been set yet. Check isUndoRedoPossible
   * first.
   */
  public IUndoRedoExecutor getUndoRedoExecutor();

  public void setUndoRedoExecutor(IUndoRedoExecutor undoRedoExecutor);

  public boolean isUndoRedoPossible();

}
