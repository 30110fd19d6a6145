package de.gallanix.lib.performance;

/**
 * Measures the time a task takes (newer name of the basics.performance timer).
 */
public interface IPerformanceTimer extends de.gallanix.lib.basics.performance.IPerformanceTimer
{
}
