package de.gallanix.lib.memory;

/**
 * Runs a memory intensive task; if it runs out of memory, lets it recover, tells the handler and
 * remembers the failure.
 */
public class MemoryIntensiveRunner implements Runnable
{
  private final IMemoryIntensiveRunnable runnable;
  private final IOutOfMemoryErrorHandler handler;
  private boolean failed;

  public MemoryIntensiveRunner(final IMemoryIntensiveRunnable runnable, final IOutOfMemoryErrorHandler handler)
  {
    this.runnable = runnable;
    this.handler = handler;
  }

  @Override
  public void run()
  {
    failed = false;
    try
    {
      runnable.run();
    }
    catch (final OutOfMemoryError e)
    {
      failed = true;
      runnable.recover();
      handler.outOfMemoryErrorOccured();
    }
  }

  /** @return whether the last run ran out of memory */
  public boolean hasFailed()
  {
    return failed;
  }
}
