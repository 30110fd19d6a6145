package de.gallanix.lib.shutdown;

import java.util.ArrayList;
import java.util.List;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

/**
 * Registry of shutdown listeners: tells them all, in the order added, when the system shuts down.
 * A failing listener is logged and does not keep the others from being told.
 */
public class ShutdownControl
{
  private static final Logger LOGGER = Logging.getLogger(ShutdownControl.class);

  private final List<IShutdownListener> listeners = new ArrayList<IShutdownListener>();

  public synchronized void addShutdownListener(final IShutdownListener listener)
  {
    listeners.add(listener);
  }

  public synchronized void removeShutdownListener(final IShutdownListener listener)
  {
    listeners.remove(listener);
  }

  public void fireSystemShutdown(final ShutdownEvent event)
  {
    final List<IShutdownListener> copy;
    synchronized (this)
    {
      copy = new ArrayList<IShutdownListener>(listeners);
    }
    for (final IShutdownListener listener : copy)
    {
      try
      {
        listener.shutdown(event);
      }
      catch (final RuntimeException e)
      {
        LOGGER.error("Shutdown listener failed: " + listener, e);
      }
    }
  }
}
