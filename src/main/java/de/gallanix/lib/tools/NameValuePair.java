/*
 * Immutable name and value whose equals and hashCode compare both parts, either of which may be
 * null.
 */
package de.gallanix.lib.tools;

import java.util.Objects;

/**
 * A name and a value, such as a query parameter.
 */
public class NameValuePair
{
  private final String name;
  private final String value;

  public NameValuePair(final String name, final String value)
  {
    this.name = name;
    this.value = value;
  }

  public String getName()
  {
    return name;
  }

  public String getValue()
  {
    return value;
  }

  @Override
  public boolean equals(final Object obj)
  {
    return obj instanceof NameValuePair && Objects.equals(name, ((NameValuePair) obj).name)
        && Objects.equals(value, ((NameValuePair) obj).value);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(name, value);
  }

  @Override
  public String toString()
  {
    // Renders as name=value, e.g. "q=maps"; a null part prints as "null".
    return name + "=" + value;
  }
}
