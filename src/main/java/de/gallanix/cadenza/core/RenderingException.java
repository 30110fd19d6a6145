/*
 * Unchecked exception for failed drawing; its constructors pass message and cause straight to
 * RuntimeException.
 */
package de.gallanix.cadenza.core;

/**
 * Drawing something failed.
 */
public class RenderingException extends RuntimeException
{
  private static final long serialVersionUID = 1L;

  public RenderingException(final String message)
  {
    super(message);
  }

  public RenderingException(final String message, final Throwable cause)
  {
    super(message, cause);
  }

  public RenderingException(final Throwable cause)
  {
    super(cause);
  }
}
