package de.gallanix.lib.xml;

/**
 * Helpers for qualified XML names ("prefix:localName").
 */
public final class XmlUtilities
{
  private XmlUtilities()
  {
  }

  /** @return the name without its namespace prefix */
  public static String getUnqualifiedValue(final String qualifiedName)
  {
    return qualifiedName.substring(qualifiedName.indexOf(':') + 1);
  }

  /** @return the namespace prefix of the name, or null if it has none */
  public static String getNameSpacePrefix(final String qualifiedName)
  {
    final int colon = qualifiedName.indexOf(':');
    return colon < 0 ? null : qualifiedName.substring(0, colon);
  }
}
