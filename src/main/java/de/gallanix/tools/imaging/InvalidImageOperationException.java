package de.gallanix.tools.imaging;

/** Thrown when an operation cannot be applied to an image, e.g. a palette change on an RGB image. */
public class InvalidImageOperationException extends Exception
{
  private static final long serialVersionUID = 1L;

  public InvalidImageOperationException(String message)
  {
    super(message);
  }
}
