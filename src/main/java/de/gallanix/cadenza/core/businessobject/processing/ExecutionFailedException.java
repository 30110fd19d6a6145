/*
 * A checked exception for failed data processing; its constructors pass a message, a cause or both
 * to Exception, so callers must catch or declare it.
 */
package de.gallanix.cadenza.core.businessobject.processing;

/**
 * Processing data failed.
 */
public class ExecutionFailedException extends Exception
{
  private static final long serialVersionUID = 1L;

  public ExecutionFailedException(final String message)
  {
    super(message);
  }

  public ExecutionFailedException(final Throwable cause)
  {
    super(cause);
  }

  public ExecutionFailedException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
