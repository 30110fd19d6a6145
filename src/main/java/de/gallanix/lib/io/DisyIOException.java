package de.gallanix.lib.io;

import de.gallanix.lib.tools.exception.DisyCheckedException;

/**
 * Reading or writing data (a file, a stream, a server, a database) failed.
 */
public class DisyIOException extends DisyCheckedException
{
  private static final long serialVersionUID = 1L;

  public DisyIOException()
  {
    super();
  }

  public DisyIOException(final String message)
  {
    super(message);
  }

  public DisyIOException(final Throwable cause)
  {
    super(cause);
  }

  public DisyIOException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
