/*
 * Chooses on each call between a selection handler and an edit handler, depending on whether the
 * input manager reports selection as active. It also relays the manager's change notifications to
 * its own listeners, so they can react to a possible switch.
 */
package de.gallanix.gis.gisterm.pro.mode.edit;

import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.manage.IEditInputManager;

import net.gallanix.commons.core.model.listener.ChangeListenerNotifyClosure;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.model.listener.ListenerList;

public class EditDefaultHandlerProvider implements IHandlerProvider {

  private final IDisplayEventHandler selectionHandler;
  private final IDisplayEventHandler editHandler;
  private final ListenerList<IChangeListener> listeners = new ListenerList<IChangeListener>();

  private final IEditInputManager manager;

  public EditDefaultHandlerProvider(
      final IEditInputManager manager,
      final IDisplayEventHandler editHandler,
      final IDisplayEventHandler selectionHandler) {
    this.manager = manager;
    this.editHandler = editHandler;
    this.selectionHandler = selectionHandler;

    // Relays every manager change, whether or not the handler choice actually differs afterwards.
    manager.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        fireChangeEvent();
      }

    });

  }

  private void fireChangeEvent() {
    listeners.forAllDo(new ChangeListenerNotifyClosure());
  }

  @Override
  public IDisplayEventHandler getHandler() {
    return manager.isSelectionActive() ? selectionHandler : editHandler;
  }

  @Override
  public void addChangeListener(final IChangeListener listener) {
    listeners.add(listener);
  }

}
