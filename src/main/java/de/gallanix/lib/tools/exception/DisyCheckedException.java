package de.gallanix.lib.tools.exception;

/**
 * Base class of the checked exceptions of the library and the program.
 */
public class DisyCheckedException extends Exception
{
  private static final long serialVersionUID = 1L;

  public DisyCheckedException()
  {
    super();
  }

  public DisyCheckedException(final String message)
  {
    super(message);
  }

  public DisyCheckedException(final Throwable cause)
  {
    super(cause);
  }

  public DisyCheckedException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
