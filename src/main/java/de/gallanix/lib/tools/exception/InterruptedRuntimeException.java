package de.gallanix.lib.tools.exception;

/**
 * Unchecked wrapper for an interruption of the current thread (InterruptedException).
 */
public class InterruptedRuntimeException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  public InterruptedRuntimeException()
  {
    super();
  }

  public InterruptedRuntimeException(final String message)
  {
    super(message);
  }

  public InterruptedRuntimeException(final Throwable cause)
  {
    super(cause);
  }

  public InterruptedRuntimeException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
