package net.gallanix.cadenza.accessmanager.security;

/**
 * Thrown when a user cannot be logged in: wrong credentials, no user management, or the user
 * canceled the login. The platform's login throws it; it is the general login failure of the
 * library as well.
 */
public class LoginFailedException extends de.gallanix.lib.auth.security.LoginFailedException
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
