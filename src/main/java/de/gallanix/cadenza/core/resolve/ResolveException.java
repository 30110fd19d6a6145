package de.gallanix.cadenza.core.resolve;

/**
 * A reference in a text could not be resolved.
 */
public class ResolveException extends Exception
{
  private static final long serialVersionUID = 1L;

  public ResolveException(final String message)
  {
    super(message);
  }

  public ResolveException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
