package de.gallanix.cadenza.core.operation.progress;

import de.gallanix.cadenza.core.exception.ExceptionMessageFactory;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.message.Message;

/**
 * Shows the error that ended work run with progress; a cancellation by the user is no error.
 */
public class StandardProgressErrorHandler
{
  public final void handleError(final Component parentComponent, final Throwable error)
  {
    final Throwable cause = error instanceof InvocationTargetException && error.getCause() != null ? error.getCause() : error;
    if (cause instanceof InterruptedException)
    {
      handleInterruption(parentComponent);
      return;
    }
    handleCausingError(parentComponent, cause);
  }

  /** Told that the user canceled the work; by default nothing is shown. */
  protected void handleInterruption(final Component parentComponent)
  {
    // a cancellation by the user needs no message
  }

  /** Shows the error; subclasses give special texts. */
  protected void handleCausingError(final Component parentComponent, final Throwable error)
  {
    SwingMessageIndicator.showMessage(parentComponent, new Message(ExceptionMessageFactory.createNiceErrorMessageText(error), error));
  }
}
