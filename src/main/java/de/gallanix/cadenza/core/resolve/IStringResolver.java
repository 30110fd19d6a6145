package de.gallanix.cadenza.core.resolve;

/**
 * Turns a text with references (properties, resource prefixes) into the text it stands for.
 */
public interface IStringResolver
{
  String resolve(String text) throws ResolveException;
}
