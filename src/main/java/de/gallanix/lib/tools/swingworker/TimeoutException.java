package de.gallanix.lib.tools.swingworker;

import de.gallanix.lib.tools.exception.DisyCheckedException;

/**
 * Waiting for a piece of work took longer than the allowed time.
 */
public class TimeoutException extends DisyCheckedException
{
  private static final long serialVersionUID = 1L;

  private final long timeout;

  /** @param timeout the time waited, in milliseconds */
  public TimeoutException(final long timeout, final String message)
  {
    super(message);
    this.timeout = timeout;
  }

  /** @return the time waited, in milliseconds */
  public long getTimeout()
  {
    return timeout;
  }
}
