/*
 * Checked exception for a failed initialization of a component or the application, derived from
 * DisyCheckedException; every constructor passes its message and cause straight to the superclass.
 */
package de.gallanix.lib.tools.exception.init;

import de.gallanix.lib.tools.exception.DisyCheckedException;

/**
 * Initializing a component or the application failed.
 */
public class InitializationException extends DisyCheckedException
{
  private static final long serialVersionUID = 1L;

  public InitializationException()
  {
    super();
  }

  public InitializationException(final String message)
  {
    super(message);
  }

  public InitializationException(final Throwable cause)
  {
    super(cause);
  }

  public InitializationException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
