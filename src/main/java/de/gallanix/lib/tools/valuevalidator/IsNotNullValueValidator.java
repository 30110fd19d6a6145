package de.gallanix.lib.tools.valuevalidator;

/**
 * Accepts every value except null.
 */
public class IsNotNullValueValidator implements IValueValidator
{
  @Override
  public boolean isValid(final Object value)
  {
    return value != null;
  }
}
