package de.gallanix.cadenza.core.environment;

import de.gallanix.cadenza.core.resolve.ResolveException;

/**
 * Replaces property references in a text by their values.
 */
public interface IPropertyResolver
{
  String resolve(String text) throws ResolveException;
}
