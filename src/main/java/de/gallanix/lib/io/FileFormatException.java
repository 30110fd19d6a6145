package de.gallanix.lib.io;

/**
 * A file does not follow the format it is read as.
 */
public class FileFormatException extends DisyIOException
{
  private static final long serialVersionUID = 1L;

  public FileFormatException()
  {
    super();
  }

  public FileFormatException(final String message)
  {
    super(message);
  }

  public FileFormatException(final Throwable cause)
  {
    super(cause);
  }

  public FileFormatException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
