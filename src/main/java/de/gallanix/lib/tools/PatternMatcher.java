package de.gallanix.lib.tools;

import java.util.regex.Pattern;

/**
 * Matches texts against wildcard patterns: '*' stands for any text, '?' for one character.
 */
public final class PatternMatcher
{
  private PatternMatcher()
  {
  }

  public static boolean matchPattern(final String text, final String pattern)
  {
    final StringBuilder regex = new StringBuilder();
    for (final char c : pattern.toCharArray())
    {
      regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
    }
    return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(text).matches();
  }
}
