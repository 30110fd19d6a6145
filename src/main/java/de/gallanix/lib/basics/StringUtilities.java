package de.gallanix.lib.basics;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Helpers for strings.
 */
public final class StringUtilities
{
  private StringUtilities()
  {
  }

  public static boolean isNullOrEmpty(final String text)
  {
    return text == null || text.length() == 0;
  }

  public static boolean isNullOrTrimmedEmpty(final String text)
  {
    return text == null || text.trim().length() == 0;
  }

  public static boolean containsIgnoreCase(final String text, final String part)
  {
    return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
  }

  /** @return the text without any occurrence of the character */
  public static String removeCharacter(final String text, final char character)
  {
    return text.replace(String.valueOf(character), "");
  }

  /** @return the text with every occurrence of the placeholder replaced by the value */
  public static String substitute(final String text, final String placeholder, final String value)
  {
    return text.replace(placeholder, value);
  }

  /** @return the base, or the base with the lowest number appended (base1, base2 ...) that is not taken */
  public static String createUniqueString(final String[] taken, final String base)
  {
    return createUniqueString(taken, base, "");
  }

  /** @return like createUniqueString(taken, base), with the separator between base and number */
  public static String createUniqueString(final String[] taken, final String base, final String separator)
  {
    return createUniqueString(Arrays.asList(taken), base, separator);
  }

  public static String createUniqueString(final Collection<String> taken, final String base)
  {
    return createUniqueString(taken, base, "");
  }

  public static String createUniqueString(final Collection<String> taken, final String base, final String separator)
  {
    final Set<String> names = new HashSet<String>(taken);
    String candidate = base;
    for (int i = 1; names.contains(candidate); i++)
    {
      candidate = base + separator + i;
    }
    return candidate;
  }

  /**
   * @param patterns wildcard patterns ('*' for any text, '?' for one character, case ignored), the
   *          preferred first
   * @return the index of the first text that matches the earliest matching pattern, or -1
   */
  public static int findBestFitIndex(final String[] texts, final String[] patterns)
  {
    for (final String wildcard : patterns)
    {
      final Pattern pattern = Pattern.compile(
          ("\\Q" + wildcard + "\\E").replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q"), Pattern.CASE_INSENSITIVE);
      for (int i = 0; i < texts.length; i++)
      {
        if (texts[i] != null && pattern.matcher(texts[i]).matches())
        {
          return i;
        }
      }
    }
    return -1;
  }
}
