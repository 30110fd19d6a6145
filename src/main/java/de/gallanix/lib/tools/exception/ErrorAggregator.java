package de.gallanix.lib.tools.exception;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the errors of a longer task (such as reading a map file) so it can go on and report
 * them all at the end.
 */
public class ErrorAggregator
{
  private final List<String> messages = new ArrayList<String>();
  private final List<Throwable> throwables = new ArrayList<Throwable>();

  public synchronized void append(final String message)
  {
    append(message, null);
  }

  public synchronized void append(final String message, final Throwable throwable)
  {
    messages.add(message);
    if (throwable != null)
    {
      throwables.add(throwable);
    }
  }

  public synchronized boolean hasErrors()
  {
    return !messages.isEmpty();
  }

  /** @return the messages collected, one a line (with the cause of each, if any) */
  public synchronized String getErrorMessage()
  {
    final StringBuilder builder = new StringBuilder();
    for (final String message : messages)
    {
      builder.append(message.endsWith("\n") ? message : message + "\n");
    }
    for (final Throwable throwable : throwables)
    {
      builder.append(throwable).append('\n');
    }
    return builder.toString();
  }

}
