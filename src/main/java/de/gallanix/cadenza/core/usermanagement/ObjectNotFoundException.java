package de.gallanix.cadenza.core.usermanagement;

/**
 * A stored object that was asked for does not exist.
 */
public class ObjectNotFoundException extends Exception
{
  private static final long serialVersionUID = 1L;

  public ObjectNotFoundException(final String message)
  {
    super(message);
  }

  public ObjectNotFoundException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
