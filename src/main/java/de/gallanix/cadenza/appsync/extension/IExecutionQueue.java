package de.gallanix.cadenza.appsync.extension;

/**
 * Runs jobs one after another.
 */
public interface IExecutionQueue
{
  void execute(Runnable job);
}
