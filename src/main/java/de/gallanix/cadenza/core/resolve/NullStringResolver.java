package de.gallanix.cadenza.core.resolve;

/**
 * Resolves nothing: returns each text as it is.
 */
public class NullStringResolver implements IStringResolver
{
  public String resolve(final String text)
  {
    return text;
  }
}
