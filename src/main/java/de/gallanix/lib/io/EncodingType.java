package de.gallanix.lib.io;

/**
 * Character encodings of text in files; toString() gives the Java charset name.
 */
public enum EncodingType
{
  /** The default encoding of the platform. */
  SYSTEM(null),
  UTF_8("UTF-8"),
  ISO_8859_1("ISO-8859-1"),
  WINDOWS_1252("windows-1252"),
  CP850("Cp850"),
  CP437("Cp437");

  private final String charsetName;

  private EncodingType(final String charsetName)
  {
    this.charsetName = charsetName;
  }

  @Override
  public String toString()
  {
    return charsetName == null ? java.nio.charset.Charset.defaultCharset().name() : charsetName;
  }
}
