package de.gallanix.lib.io;

import de.gallanix.lib.tools.exception.DisyCheckedException;

/**
 * An object could not be written to or read from its persistent source.
 */
public class SourceException extends DisyCheckedException
{
  private static final long serialVersionUID = 1L;

  public SourceException()
  {
    super();
  }

  public SourceException(final String message)
  {
    super(message);
  }

  public SourceException(final Throwable cause)
  {
    super(cause);
  }

  public SourceException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
