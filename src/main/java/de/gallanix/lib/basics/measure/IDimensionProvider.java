package de.gallanix.lib.basics.measure;

/**
 * Supplies a size that may change over time (asked for on every use).
 */
public interface IDimensionProvider
{
  PhysicalDimension getDimension();
}
