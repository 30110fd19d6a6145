package de.gallanix.cadenza.core.usermanagement;

/**
 * The login of the user is no longer valid.
 */
public class LoginLostException extends Exception
{
  private static final long serialVersionUID = 1L;

  public LoginLostException(final String message)
  {
    super(message);
  }
}
