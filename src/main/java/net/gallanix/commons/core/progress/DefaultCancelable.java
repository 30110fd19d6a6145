/*
 * Holds a cancel flag that callers set from outside and any thread can read. Registered listeners
 * are notified only when the flag turns from false to true. They sit in a copy-on-write list, so
 * they can be added or removed while a notification is running.
 */
package net.gallanix.commons.core.progress;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.gallanix.commons.core.util.Ensure;

/** A cancelable whose state is set from outside; listeners hear when it becomes canceled. */
public class DefaultCancelable implements IObservableCancelable
{
  private final List<ICanceledListener> listeners = new CopyOnWriteArrayList<ICanceledListener>();
  private volatile boolean canceled;

  @Override
  public boolean isCanceled()
  {
    return canceled;
  }

  public void cancel()
  {
    setCanceled(true);
  }

  public void setCanceled(boolean canceled)
  {
    final boolean wasCanceled;
    // The old value is read and the new one written under one lock, so when several cancel calls
    // race, only one of them sees the change and notifies.
    synchronized (this)
    {
      wasCanceled = this.canceled;
      this.canceled = canceled;
    }
    // Listeners are called outside the lock. Setting false notifies nobody, and a later cancel
    // notifies again.
    if (canceled && !wasCanceled)
    {
      for (final ICanceledListener listener : listeners)
      {
        listener.canceled();
      }
    }
  }

  @Override
  public void addCanceledListener(ICanceledListener listener)
  {
    Ensure.ensureArgumentNotNull(listener);
    listeners.add(listener);
  }

  @Override
  public void removeCanceledListener(ICanceledListener listener)
  {
    listeners.remove(listener);
  }
}
