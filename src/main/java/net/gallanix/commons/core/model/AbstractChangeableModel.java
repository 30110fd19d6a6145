package net.gallanix.commons.core.model;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.gallanix.commons.core.model.listener.ChangeListenerNotifyClosure;
import net.gallanix.commons.core.model.listener.ICombinedChangeListener;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.model.listener.ListenerList;
import net.gallanix.commons.core.util.IClosure;

/** Base class for models: keeps the change listeners and notifies them. */
public abstract class AbstractChangeableModel implements IChangeableModel
{
  private final ListenerList<IChangeListener> listeners = new ListenerList<IChangeListener>();
  private final ListenerList<ChangeListener> swingListeners = new ListenerList<ChangeListener>();

  @Override
  public void addChangeListener(IChangeListener listener)
  {
    listeners.add(listener);
  }

  @Override
  public void removeChangeListener(IChangeListener listener)
  {
    listeners.remove(listener);
  }

  /** Registers a Swing change listener; it gets change events with this model as source. */
  public void addChangeListener(ChangeListener listener)
  {
    swingListeners.add(listener);
  }

  public void removeChangeListener(ChangeListener listener)
  {
    swingListeners.remove(listener);
  }

  /** Registers a listener of both kinds once, as {@link IChangeListener}. */
  public void addChangeListener(ICombinedChangeListener listener)
  {
    addChangeListener((IChangeListener) listener);
  }

  public void removeChangeListener(ICombinedChangeListener listener)
  {
    removeChangeListener((IChangeListener) listener);
  }

  /** Removes all listeners. */
  public void clearListenerList()
  {
    listeners.clear();
    swingListeners.clear();
  }

  /** Notifies all change listeners. */
  protected void fireChangeEvent()
  {
    listeners.forAllDo(new ChangeListenerNotifyClosure());
    if (!swingListeners.isEmpty())
    {
      final ChangeEvent event = new ChangeEvent(this);
      swingListeners.forAllDo(new IClosure<ChangeListener>()
      {
        @Override
        public void execute(ChangeListener listener)
        {
          listener.stateChanged(event);
        }
      });
    }
  }
}
