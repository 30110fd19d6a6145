/*
 * Keeps one application-wide record of which modifier keys are held, updated from every key, mouse
 * and mouse-motion event that AWT dispatches. The AWT hook feeds setInputModifierState, which
 * swaps the state under the object lock, snapshots the live listeners and then notifies them
 * outside the lock with old and new state. Listeners are stored directly or behind weak references
 * in one list, and cleared weak entries are pruned during notification.
 */
package net.gallanix.commons.swing.events.modifier;

import java.awt.AWTEvent;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.InputEvent;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Follows the modifier keys over all key and mouse events of the application and tells its
 * listeners of each change.
 */
public final class GlobalInputModifierStateModel
{
  private static final GlobalInputModifierStateModel INSTANCE = new GlobalInputModifierStateModel();

  /**
   * Holds IInputModifierStateListener objects and WeakReference wrappers of them mixed, so each
   * access must unwrap.
   */
  private final List<Object> listeners = new ArrayList<Object>();
  private InputModifierState state = InputModifierState.NONE;

  private GlobalInputModifierStateModel()
  {
    // In a headless environment the hook is not installed, so the state only changes through
    // explicit setInputModifierState calls.
    if (!GraphicsEnvironment.isHeadless())
    {
      Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener()
      {
        @Override
        public void eventDispatched(final AWTEvent event)
        {
          if (event instanceof InputEvent)
          {
            setInputModifierState(InputModifierState.create((InputEvent) event));
          }
        }
      }, AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }
  }

  public static GlobalInputModifierStateModel getInstance()
  {
    return INSTANCE;
  }

  public synchronized InputModifierState getInputModifierState()
  {
    return state;
  }

  public void setInputModifierState(final InputModifierState newState)
  {
    final InputModifierState oldState;
    final List<IInputModifierStateListener> current = new ArrayList<IInputModifierStateListener>();
    synchronized (this)
    {
      // Equal states end here, so a mouse move with unchanged keys fires nothing.
      if (newState.equals(state))
      {
        return;
      }
      oldState = state;
      state = newState;
      // Iterates over a copy so entries can be removed from the list inside the loop.
      for (final Object entry : listeners.toArray())
      {
        final Object listener = entry instanceof WeakReference ? ((WeakReference<?>) entry).get() : entry;
        if (listener == null)
        {
          listeners.remove(entry);
        }
        else
        {
          current.add((IInputModifierStateListener) listener);
        }
      }
    }
    // Notification happens outside the synchronized block, so a listener can call back into the
    // model, for example to read the state.
    final InputModifierStateChangeEvent event = new InputModifierStateChangeEvent(oldState, newState);
    for (final IInputModifierStateListener listener : current)
    {
      listener.inputModifierStateChanged(event);
    }
  }

  public synchronized void addInputModifierStateListener(final IInputModifierStateListener listener)
  {
    listeners.add(listener);
  }

  /** Adds a listener that is dropped once nothing else refers to it. */
  public synchronized void addWeakInputModifierStateListener(final IInputModifierStateListener listener)
  {
    listeners.add(new WeakReference<IInputModifierStateListener>(listener));
  }

  public synchronized void removeInputModifierStateListener(final IInputModifierStateListener listener)
  {
    for (final Object entry : listeners.toArray())
    {
      // Matches a strong entry by identity or a weak entry whose referent is the listener; every
      // match is removed, so duplicates go too.
      if (entry == listener || entry instanceof WeakReference && ((WeakReference<?>) entry).get() == listener)
      {
        listeners.remove(entry);
      }
    }
  }
}
