package de.gallanix.lib.basics.performance;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

/**
 * Creates performance timers that log the time taken at debug level.
 */
public final class PerformanceTimerFactory
{
  private static final Logger LOGGER = Logging.getLogger(PerformanceTimerFactory.class);

  private PerformanceTimerFactory()
  {
  }

  /** @return a running timer for the named task */
  public static IPerformanceTimer createPerformanceTimer(final String taskName)
  {
    final long start = System.nanoTime();
    return () -> LOGGER.debug(taskName + ": " + (System.nanoTime() - start) / 1000000 + " ms");
  }
}
