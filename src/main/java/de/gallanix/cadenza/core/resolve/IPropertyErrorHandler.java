package de.gallanix.cadenza.core.resolve;

/**
 * Told about property references that could not be resolved.
 */
public interface IPropertyErrorHandler
{
  void systemPropertyAbsent(String text);

  void navigatorPropertyAbsent(String text);
}
