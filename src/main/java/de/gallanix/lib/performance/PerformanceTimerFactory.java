package de.gallanix.lib.performance;

/**
 * Creates performance timers that log the time taken at debug level.
 */
public final class PerformanceTimerFactory
{
  private PerformanceTimerFactory()
  {
  }

  public static IPerformanceTimer createPerformanceTimer(final String taskName)
  {
    return de.gallanix.lib.basics.performance.PerformanceTimerFactory.createPerformanceTimer(taskName)::done;
  }
}
