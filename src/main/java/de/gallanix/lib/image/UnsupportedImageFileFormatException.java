package de.gallanix.lib.image;

import de.gallanix.lib.io.UnsupportedFileFormatException;

/**
 * No image writer or reader is available for the requested image file format.
 */
public class UnsupportedImageFileFormatException extends UnsupportedFileFormatException
{
  private static final long serialVersionUID = 1L;

  public UnsupportedImageFileFormatException()
  {
    super();
  }

  public UnsupportedImageFileFormatException(final String message)
  {
    super(message);
  }

  public UnsupportedImageFileFormatException(final Throwable cause)
  {
    super(cause);
  }

  public UnsupportedImageFileFormatException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
