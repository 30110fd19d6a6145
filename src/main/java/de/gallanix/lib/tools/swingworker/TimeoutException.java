package de.gallanix.lib.tools.swingworker;

/**
 * Waiting for a piece of work took longer than the allowed time, so the wait was broken off (like
 * java.net.SocketTimeoutException, a kind of interruption).
 */
public class TimeoutException extends InterruptedException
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
