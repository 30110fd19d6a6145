package net.gallanix.cadenza.accessmanager.security;

import de.gallanix.lib.tools.exception.DisyCheckedException;

/**
 * Thrown when a user cannot be logged in: wrong credentials, no user management, or the user
 * canceled the login.
 */
public class LoginFailedException extends DisyCheckedException
{
  private static final long serialVersionUID = 1L;

  public LoginFailedException()
  {
    super();
  }

  public LoginFailedException(Throwable cause)
  {
    super(cause);
  }

  public LoginFailedException(String message)
  {
    super(message);
  }

  public LoginFailedException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
