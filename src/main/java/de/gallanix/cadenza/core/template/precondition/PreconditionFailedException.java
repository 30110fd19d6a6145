package de.gallanix.cadenza.core.template.precondition;

/**
 * The data do not fit what a template needs.
 */
public class PreconditionFailedException extends Exception
{
  private static final long serialVersionUID = 1L;

  public PreconditionFailedException(final String message)
  {
    super(message);
  }

  public PreconditionFailedException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
