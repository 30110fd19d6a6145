package de.gallanix.lib.tools.exception;

/**
 * Unchecked wrapper for an interruption of the current thread, for code that cannot throw
 * InterruptedException.
 */
public class InterruptedRuntimeException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  public InterruptedRuntimeException(final InterruptedException cause)
  {
    super(cause);
  }

  public InterruptedException getInterruptedException()
  {
    return (InterruptedException) getCause();
  }
}
