package de.gallanix.lib.io;

/**
 * An XML document does not have the expected structure or values.
 */
public class XmlParseException extends DisyIOException
{
  private static final long serialVersionUID = 1L;

  public XmlParseException()
  {
    super();
  }

  public XmlParseException(final String message)
  {
    super(message);
  }

  public XmlParseException(final Throwable cause)
  {
    super(cause);
  }

  public XmlParseException(final String message, final Throwable cause)
  {
    super(message, cause);
  }
}
