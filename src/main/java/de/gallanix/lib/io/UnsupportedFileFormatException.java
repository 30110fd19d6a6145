/*
 * Exception reporting that a requested file format is not supported; each of its four constructors
 * passes its message and cause, where given, unchanged to the DisyCheckedException constructor of
 * the same shape.
 */
package de.gallanix.lib.io;

import de.gallanix.lib.tools.exception.DisyCheckedException;

/**
 * The requested file format is not supported.
 */
public class UnsupportedFileFormatException extends DisyCheckedException
{
  private static final long serialVersionUID = 1L;

  public UnsupportedFileFormatException()
  {
    super();
  }

  public UnsupportedFileFormatException(final String message)
  {
    super(message);
  }

  public UnsupportedFileFormatException(final Throwable cause)
  {
    super(cause);
  }

  public UnsupportedFileFormatException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
