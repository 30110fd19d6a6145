package de.gallanix.lib.io;

/**
 * An object could not be written to or read from its persistent source.
 */
public class SourceException extends DisyIOException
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
