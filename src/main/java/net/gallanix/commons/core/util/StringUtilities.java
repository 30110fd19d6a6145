package net.gallanix.commons.core.util;

/** Helpers for strings that may be null. */
public final class StringUtilities
{
  private StringUtilities()
  {
  }

  public static boolean isNullOrEmpty(String text)
  {
    return text == null || text.length() == 0;
  }

  public static boolean isNullOrTrimmedEmpty(String text)
  {
    return text == null || text.trim().length() == 0;
  }

  /** Returns <code>text</code>, or <code>defaultText</code> if text is null or empty. */
  public static String getDefaultIfEmpty(String text, String defaultText)
  {
    return isNullOrEmpty(text) ? defaultText : text;
  }
}
