package net.gallanix.commons.core.thread;

import net.gallanix.commons.core.logging.ILogger;

/** A boolean state that threads can wait for. Synchronize on the condition to test and reset it. */
public class Condition
{
  private final ILogger logger;
  private boolean state;

  public Condition(ILogger logger, boolean initialState)
  {
    this.logger = logger;
    this.state = initialState;
  }

  public synchronized boolean isTrue()
  {
    return state;
  }

  public synchronized void setTrue()
  {
    state = true;
    notifyAll();
  }

  public synchronized void setFalse()
  {
    state = false;
  }

  /** Waits until the condition is true or the timeout in milliseconds has passed. */
  public synchronized void waitForTrue(long timeout) throws InterruptedException
  {
    final long end = System.currentTimeMillis() + timeout;
    long remaining = timeout;
    while (!state && remaining > 0)
    {
      wait(remaining);
      remaining = end - System.currentTimeMillis();
    }
    if (!state && logger != null && logger.isDebugEnabled())
    {
      logger.debug("Condition not true after " + timeout + " ms"); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  /** Waits until the condition is true. */
  public synchronized void waitForTrue() throws InterruptedException
  {
    while (!state)
    {
      wait();
    }
  }
}
