package de.gallanix.lib.xml;

import de.gallanix.lib.io.XmlParseException;

/**
 * Converts values of XML attributes and text elements to and from primitive types.
 */
public final class PrimitiveAttributes
{
  private PrimitiveAttributes()
  {
  }

  /** @return "true" or "false" */
  public static String getBooleanValue(final boolean value)
  {
    return String.valueOf(value);
  }

  /** @throws XmlParseException if the text is neither "true" nor "false" (case ignored) */
  public static boolean convertBoolean(final String text) throws XmlParseException
  {
    final String trimmed = text == null ? "" : text.trim();
    if ("true".equalsIgnoreCase(trimmed) || "false".equalsIgnoreCase(trimmed))
    {
      return Boolean.parseBoolean(trimmed);
    }
    throw new XmlParseException("Illegal boolean value '" + text + "'");
  }

  /** @return true only for "true" (case ignored), false for anything else */
  public static boolean restoreBoolean(final String text)
  {
    return text != null && Boolean.parseBoolean(text.trim());
  }

  public static int convertInt(final String text) throws XmlParseException
  {
    try
    {
      return Integer.parseInt(text == null ? "" : text.trim());
    }
    catch (final NumberFormatException e)
    {
      throw new XmlParseException("Illegal integer value '" + text + "'", e);
    }
  }

  public static double convertDouble(final String text) throws XmlParseException
  {
    try
    {
      return Double.parseDouble(text == null ? "" : text.trim());
    }
    catch (final NumberFormatException e)
    {
      throw new XmlParseException("Illegal double value '" + text + "'", e);
    }
  }
}
