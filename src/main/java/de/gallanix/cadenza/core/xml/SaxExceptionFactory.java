package de.gallanix.cadenza.core.xml;

import org.xml.sax.SAXException;

/**
 * Wraps exceptions met while parsing into SAX exceptions that keep the cause.
 */
public final class SaxExceptionFactory
{
  private SaxExceptionFactory()
  {
  }

  public static SAXException createSaxException(final Exception cause)
  {
    return createSaxException(cause.getMessage(), cause);
  }

  public static SAXException createSaxException(final String message, final Exception cause)
  {
    return new SAXException(message, cause);
  }
}
