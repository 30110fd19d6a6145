package de.gallanix.cadenza.api.exception;

/**
 * A template that was asked for does not exist.
 */
public class NoSuchTemplateException extends Exception
{
  private static final long serialVersionUID = 1L;

  public NoSuchTemplateException(final String message)
  {
    super(message);
  }
}
