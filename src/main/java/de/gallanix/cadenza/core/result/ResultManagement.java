/*
 * Stores the current table result and, after each set, runs every registered listener on the
 * caller's thread.
 */
package de.gallanix.cadenza.core.result;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the current result and runs the listeners when it changes.
 */
public class ResultManagement implements IResultManagement
{
  /**
   * The copy-on-write list lets listeners be added during a notification without disturbing the
   * loop over them.
   */
  private final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();
  /**
   * Stored before the listeners run, so a listener that calls getResult sees the new value.
   */
  private volatile ITableResult result;

  public void setResult(final ITableResult newResult)
  {
    this.result = newResult;
    for (final Runnable listener : listeners)
    {
      listener.run();
    }
  }

  public ITableResult getResult()
  {
    return result;
  }

  public void addResultListener(final Runnable listener)
  {
    listeners.add(listener);
  }
}
