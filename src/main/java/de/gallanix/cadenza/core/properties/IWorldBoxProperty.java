package de.gallanix.cadenza.core.properties;

/**
 * A rectangle in world coordinates, given by its upper left and lower right corner.
 */
public interface IWorldBoxProperty
{
  double getUlx();

  double getUly();

  double getLrx();

  double getLry();
}
