package de.gallanix.lib.logging;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Nested diagnostic context of the current thread: names pushed around a piece of work and shown
 * in front of each log message.
 */
public class Ndc
{
  private final ThreadLocal<Deque<String>> stack = ThreadLocal.withInitial(ArrayDeque::new);

  public void push(final String context)
  {
    stack.get().push(context);
  }

  /** @return the context removed, or null if none was pushed */
  public String pop()
  {
    return stack.get().poll();
  }

  /** @return the contexts of this thread, outermost first, separated by blanks */
  public String get()
  {
    final StringBuilder builder = new StringBuilder();
    final java.util.Iterator<String> iterator = stack.get().descendingIterator();
    while (iterator.hasNext())
    {
      builder.append(builder.length() == 0 ? "" : " ").append(iterator.next());
    }
    return builder.toString();
  }
}
