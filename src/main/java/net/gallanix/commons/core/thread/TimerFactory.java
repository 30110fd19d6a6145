/*
 * Wraps a java.util.Timer in an ITimer. Each created timer runs on its own daemon thread, which
 * does not keep the JVM alive. Each scheduled task is wrapped so that a RuntimeException goes to
 * central exception handling instead of ending the timer thread.
 */
package net.gallanix.commons.core.thread;

import java.util.Timer;
import java.util.TimerTask;

import net.gallanix.commons.core.exception.CentralExceptionHandling;

/** Creates timers running on daemon threads; failing tasks go to central exception handling. */
public final class TimerFactory
{
  private TimerFactory()
  {
  }

  public static ITimer createTimer(String name)
  {
    final Timer timer = new Timer(name, true);
    return new ITimer()
    {
      @Override
      public void schedule(final ITimerTask task, long delay)
      {
        timer.schedule(new TimerTask()
        {
          @Override
          public void run()
          {
            try
            {
              task.run();
            }
            catch (RuntimeException exception)
            {
              CentralExceptionHandling.getInstance().handle(exception);
            }
          }
        }, delay);
      }

      @Override
      public void cancel()
      {
        // After this call, java.util.Timer rejects any further schedule call with an
        // IllegalStateException.
        timer.cancel();
      }
    };
  }
}
