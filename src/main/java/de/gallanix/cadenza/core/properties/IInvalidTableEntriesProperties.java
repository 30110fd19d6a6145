package de.gallanix.cadenza.core.properties;

/**
 * How table entries with invalid coordinates are recognised.
 */
public interface IInvalidTableEntriesProperties
{
  /** Points outside this box are invalid, or null if all points are accepted. */
  IWorldBoxProperty getPointValidationBox();
}
