/*
 * Checked exception for a text that could not be parsed; each of its four constructors passes the
 * message and cause unchanged to DisyCheckedException.
 */
package de.gallanix.lib.tools.exception;

/**
 * A text could not be parsed.
 */
public class DisyParseException extends DisyCheckedException
{
  private static final long serialVersionUID = 1L;

  public DisyParseException()
  {
    super();
  }

  public DisyParseException(final String message)
  {
    super(message);
  }

  public DisyParseException(final Throwable cause)
  {
    super(cause);
  }

  public DisyParseException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
