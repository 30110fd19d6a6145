/*
 * Builds a user text from a throwable by joining its own and its causes' messages with line
 * breaks, falling back to a generic text naming the exception class.
 */
package de.gallanix.cadenza.core.exception;

/**
 * Makes a text for the user from an exception: the messages along the chain of causes.
 */
public final class ExceptionMessageFactory
{
  private ExceptionMessageFactory()
  {
  }

  public static String createNiceErrorMessageText(final Throwable throwable)
  {
    final StringBuilder text = new StringBuilder();
    String previous = null;
    // The walk stops when a throwable names itself as its cause.
    for (Throwable current = throwable; current != null; current = current.getCause() == current ? null : current.getCause())
    {
      final String message = current.getMessage();
      // Skips empty messages and ones already contained in the last one kept: an outer message
      // "java.io.IOException: disk full" hides a cause message "disk full".
      if (message == null || message.length() == 0 || (previous != null && previous.contains(message)))
      {
        continue;
      }
      if (text.length() > 0)
      {
        text.append('\n');
      }
      text.append(message);
      previous = message;
    }
    if (text.length() == 0)
    {
      return "Ein unerwarteter Fehler ist aufgetreten (" + throwable.getClass().getSimpleName() + ")."; //$NON-NLS-1$ //$NON-NLS-2$
    }
    return text.toString();
  }
}
