package de.gallanix.lib.tools;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;

/**
 * Runs code on the Swing event dispatching thread.
 */
public final class EventDispatchingThreadUtilities
{
  private EventDispatchingThreadUtilities()
  {
  }

  /**
   * Runs the code on the event dispatching thread and waits for it; on that thread itself, runs it
   * directly. An interruption while waiting is kept as the interrupt flag of the thread.
   *
   * @throws InvocationTargetException if the code threw an exception
   */
  public static void invokeAndWait(final Runnable runnable) throws InvocationTargetException
  {
    if (EventQueue.isDispatchThread())
    {
      try
      {
        runnable.run();
      }
      catch (final RuntimeException e)
      {
        throw new InvocationTargetException(e);
      }
      return;
    }
    try
    {
      EventQueue.invokeAndWait(runnable);
    }
    catch (final InterruptedException e)
    {
      Thread.currentThread().interrupt();
      throw new InvocationTargetException(e, "Interrupted while waiting for the event dispatching thread");
    }
  }
}
