/*
 * Joins parts into one string with a separator between neighbours. Parts are added step by step
 * through append, or in one call through the static helpers, which append parts in iteration
 * order.
 */
package net.gallanix.commons.core.string;

import java.util.Arrays;

/** Builds a string of appended parts, putting the separator between each two parts. */
public class StringConcatenationBuilder
{
  private final String separator;
  private final StringBuilder builder = new StringBuilder();
  /**
   * Goes false after the first append, so the separator precedes every part but the first. A null
   * or empty part still counts as a part, and StringBuilder writes a null part as "null".
   */
  private boolean empty = true;

  public StringConcatenationBuilder(String separator)
  {
    this.separator = separator;
  }

  public StringConcatenationBuilder append(Object part)
  {
    // With separator ", " and parts a, b, c the builder holds "a", then "a, b", then "a, b, c".
    if (!empty)
    {
      builder.append(separator);
    }
    builder.append(part);
    empty = false;
    return this;
  }

  public boolean isEmpty()
  {
    return empty;
  }

  public String getString()
  {
    return builder.toString();
  }

  @Override
  public String toString()
  {
    return getString();
  }

  public static String createConcatenatedString(String separator, Object[] parts)
  {
    return createConcatenatedString(separator, Arrays.asList(parts));
  }

  public static String createConcatenatedString(String separator, Iterable<?> parts)
  {
    final StringConcatenationBuilder builder = new StringConcatenationBuilder(separator);
    for (final Object part : parts)
    {
      builder.append(part);
    }
    return builder.getString();
  }
}
