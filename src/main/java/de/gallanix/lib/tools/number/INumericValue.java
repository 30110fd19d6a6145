package de.gallanix.lib.tools.number;

/**
 * An object that stands for a number.
 */
public interface INumericValue
{
  Number getNumericValue();
}
