/*
 * Gathers the state shared by one edit mode: edit data and options passed in, plus a status model,
 * a selection model and an input manager that it creates itself. The constructor wires the input
 * manager to the selection model, so any input-state change empties the point selection. It also
 * keeps a list of edit-state listeners, which it notifies when an edit is accepted or canceled.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.model;

import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;
import de.gallanix.gis.gisterm.pro.mode.edit.EditStateEvent;
import de.gallanix.gis.gisterm.pro.mode.edit.IEditStateListener;
import de.gallanix.gis.gisterm.pro.mode.edit.manage.EditInputManager;
import de.gallanix.gis.gisterm.pro.mode.edit.manage.IEditInputManager;
import de.gallanix.gis.gisterm.pro.mode.edit.popup.IEditSelectionModel;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;

public class EditModeModel {

  private final EditData data;
  private final EditOptions options;
  /**
   * Created empty, so its status stays null until someone calls setStatus.
   */
  private final EditModeStatusModel modeStatusModel = new EditModeStatusModel();
  private final ListenerList<IEditStateListener> listeners = new ListenerList<IEditStateListener>();
  private final IEditSelectionModel selectionModel;
  private final IEditInputManager editInputManager = new EditInputManager();

  public EditModeModel(final EditOptions options, final EditData data) {
    Ensure.ensureArgumentNotNull(options);
    Ensure.ensureArgumentNotNull(data);
    this.options = options;
    this.data = data;
    // Created here so that it reads coordinates from the same EditData instance this model
    // exposes.
    this.selectionModel = new EditSelectionModel(data);
    // Every change event from the input manager clears the selection. That covers mode switches, a
    // new boolean operation, and each setEditInProgress call, which notifies even when its value
    // is unchanged. As a result, a selection never survives any input-state update.
    editInputManager.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        selectionModel.clear();
      }
    });
  }

  public EditData getData() {
    return data;
  }

  public EditOptions getOptions() {
    return options;
  }

  public EditModeStatusModel getModeStatusModel() {
    return modeStatusModel;
  }

  public void addEditStateListener(IEditStateListener listener) {
    listeners.add(listener);
  }

  public void removeEditStateListener(IEditStateListener listener) {
    listeners.remove(listener);
  }

  public void fireEditAcceptedEvent() {
    // One event object is built per call and shared by all listeners, so every listener sees the
    // same EditData reference.
    final EditStateEvent event = new EditStateEvent(getData());
    listeners.forAllDo(new IClosure<IEditStateListener>() {

      @Override
      public void execute(IEditStateListener input) {
        input.editAccepted(event);
      }
    });
  }

  public void fireEditCanceledEvent() {
    // Built the same way as in fireEditAcceptedEvent; only the listener callback differs.
    final EditStateEvent event = new EditStateEvent(getData());
    listeners.forAllDo(new IClosure<IEditStateListener>() {

      @Override
      public void execute(IEditStateListener input) {
        input.editCanceled(event);
      }
    });
  }

  public IEditSelectionModel getSelectionModel() {
    return selectionModel;
  }

  public IEditInputManager getInputManager() {
    return editInputManager;
  }
}
