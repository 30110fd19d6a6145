package de.gallanix.cadenza.core.repository;

/**
 * Gives the values of the navigator properties that texts in maps may refer to.
 */
public interface INavigatorPropertyProvider
{
  /** The value of the property, or null if it is not defined. */
  String getNavigatorProperty(String name);
}
