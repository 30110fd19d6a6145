package de.gallanix.lib.tools.valuevalidator;

/**
 * Decides whether a single value is valid.
 */
public interface IValueValidator
{
  boolean isValid(Object value);
}
