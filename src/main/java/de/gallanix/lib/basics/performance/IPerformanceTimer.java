package de.gallanix.lib.basics.performance;

/**
 * Measures the time a task takes, from its creation until done() is called.
 */
public interface IPerformanceTimer
{
  /** Ends the measurement and logs the time taken. */
  void done();
}
