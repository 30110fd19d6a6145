/*
 * Holds the edit mode's input state: whether point selection is active, which geometry boolean
 * operation applies, whether an edit is running, and the undo/redo executor. Each setter updates
 * one field and notifies change listeners through fireChangeEvent. Most setters fire only on a
 * real change, but setEditInProgress fires on every call. isUndoRedoPossible combines three of
 * these fields, and callers are expected to check it before getUndoRedoExecutor, which throws
 * while no executor has been set.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.manage;

import de.gallanix.gis.gisterm.pro.mode.edit.booleanop.GeometryBooleanOperation;
import de.gallanix.gis.gisterm.pro.mode.handler.IUndoRedoExecutor;

import net.gallanix.commons.core.model.AbstractChangeableModel;
import net.gallanix.commons.core.util.Ensure;

/**
 * Default implementation for {@link IEditInputManager}.
 * 
 */
public class EditInputManager extends AbstractChangeableModel implements IEditInputManager {

  /**
   * Starts false, so a fresh manager is in edit mode rather than selection mode.
   */
  private boolean selectionModeActive = false;
  /**
   * Default operation until setBooleanOperationMode picks another one; it is never null, because
   * the setter rejects null.
   */
  private GeometryBooleanOperation booleanOperation = GeometryBooleanOperation.XOR;
  private boolean editInProgress = false;
  /**
   * Stays null until setUndoRedoExecutor is first called; getUndoRedoExecutor and
   * isUndoRedoPossible both depend on that.
   */
  private IUndoRedoExecutor undoRedoExecutor;

  @Override
  public void setSelectionMode() {
    setSelectionModeActive(true);
  }

  private void setSelectionModeActive(boolean active) {
    // The early return keeps listeners from being notified when nothing changed.
    if (selectionModeActive == active) {
      return;
    }
    selectionModeActive = active;
    fireChangeEvent();
  }

  @Override
  public boolean isSelectionActive() {
    return selectionModeActive;
  }

  @Override
  public GeometryBooleanOperation getBooleanOperation() {
    return booleanOperation;
  }

  @Override
  public void setBooleanOperationMode(GeometryBooleanOperation booleanOperation) {
    Ensure.ensureArgumentNotNull(booleanOperation);

    // Choosing a boolean operation always leaves selection mode first. With selection active,
    // switching from XOR to another operation therefore fires two change events, one for the mode
    // and one for the operation.
    setSelectionModeActive(false);

    if (this.booleanOperation.equals(booleanOperation)) {
      return;
    }
    this.booleanOperation = booleanOperation;
    fireChangeEvent();
  }

  @Override
  public void setEditInProgress(boolean inProgress) {
    // There is no equality check, so listeners are notified even when the flag keeps its value.
    editInProgress = inProgress;
    fireChangeEvent();
  }

  @Override
  public boolean isEditInProgress() {
    return editInProgress;
  }

  @Override
  public void setEditMode() {
    // Same effect as setSelectionModeActive(false): no event when selection is already off.
    if (!selectionModeActive) {
      return;
    }
    selectionModeActive = false;
    fireChangeEvent();
  }

  @Override
  public IUndoRedoExecutor getUndoRedoExecutor() {
    if (undoRedoExecutor == null) {
      throw new IllegalStateException(
          "getUndoRedoExecutor() must not be called before undoRedoExecutor has been set. Call isUndoRedoPossible() first to check if undo/redo is possible.");//$NON-NLS-1$
    }
    return undoRedoExecutor;
  }

  @Override
  public void setUndoRedoExecutor(IUndoRedoExecutor newUndoRedoExecutor) {
    // equals is called on the argument, so it must not be null. An executor equal to the current
    // one causes no event.
    if (newUndoRedoExecutor.equals(undoRedoExecutor)) {
      return;
    }
    undoRedoExecutor = newUndoRedoExecutor;
    fireChangeEvent();
  }

  @Override
  public boolean isUndoRedoPossible() {
    // All three must hold: not in selection mode, an executor has been set, and an edit is in
    // progress. When this returns true, getUndoRedoExecutor will not throw.
    return !isSelectionActive() && undoRedoExecutor != null && isEditInProgress();
  }

}
