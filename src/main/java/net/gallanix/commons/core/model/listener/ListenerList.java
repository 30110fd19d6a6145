package net.gallanix.commons.core.model.listener;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;

/**
 * A thread-safe list of listeners. Notification works on a copy of the list, so listeners may
 * add or remove listeners while being notified.
 */
public class ListenerList<L>
{
  private final List<L> listeners = new ArrayList<L>();

  public synchronized void add(L listener)
  {
    Ensure.ensureArgumentNotNull(listener);
    listeners.add(listener);
  }

  public synchronized void remove(L listener)
  {
    listeners.remove(listener);
  }

  public synchronized boolean contains(L listener)
  {
    return listeners.contains(listener);
  }

  public synchronized int size()
  {
    return listeners.size();
  }

  public synchronized boolean isEmpty()
  {
    return listeners.isEmpty();
  }

  public synchronized void clear()
  {
    listeners.clear();
  }

  public synchronized List<L> getListeners()
  {
    return new ArrayList<L>(listeners);
  }

  /** Executes the closure on every listener in the order they were added. */
  public void forAllDo(IClosure<? super L> closure)
  {
    for (final L listener : getListeners())
    {
      closure.execute(listener);
    }
  }

  /** Executes the closure on every listener, the last added first. */
  public void forAllDoLastListenerFirst(IClosure<? super L> closure)
  {
    final List<L> copy = getListeners();
    for (int i = copy.size() - 1; i >= 0; i--)
    {
      closure.execute(copy.get(i));
    }
  }
}
