package de.gallanix.cadenza.core.properties;

/**
 * Settings of the repository display.
 */
public interface IRepositoryProperties
{
  /** Whether the repository trees are shown besides the theme navigator. */
  boolean hasRepository();
}
