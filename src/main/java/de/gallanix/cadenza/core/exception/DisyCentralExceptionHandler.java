package de.gallanix.cadenza.core.exception;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import net.gallanix.commons.core.exception.IExceptionHandler;

/**
 * Central exception handler: logs each exception and shows it; checked exceptions as errors of an
 * action, runtime exceptions and errors as severe failures.
 */
public abstract class DisyCentralExceptionHandler implements IExceptionHandler
{
  private static final Logger logger = Logging.getLogger(DisyCentralExceptionHandler.class);

  public void handle(final Throwable exception)
  {
    logger.error("Unhandled exception", exception); //$NON-NLS-1$
    if (exception instanceof Exception && !(exception instanceof RuntimeException))
    {
      indicateException((Exception) exception);
    }
    else
    {
      indicateThrowable(exception);
    }
  }

  /** Shows a severe failure (runtime exception or error). */
  protected abstract void indicateThrowable(Throwable exception);

  /** Shows a checked exception that ended an action. */
  protected abstract void indicateException(Exception exception);
}
