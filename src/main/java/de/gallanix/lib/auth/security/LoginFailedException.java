/*
 * Checked exception signalling that a login failed. Each of its four constructors hands the
 * message and cause unchanged to DisyCheckedException, so it holds no state of its own.
 */
package de.gallanix.lib.auth.security;

import de.gallanix.lib.tools.exception.DisyCheckedException;

/**
 * Logging in failed (wrong user or password, or no connection).
 */
public class LoginFailedException extends DisyCheckedException
{
  private static final long serialVersionUID = 1L;

  public LoginFailedException()
  {
    super();
  }

  public LoginFailedException(final String message)
  {
    super(message);
  }

  public LoginFailedException(final Throwable cause)
  {
    super(cause);
  }

  public LoginFailedException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
