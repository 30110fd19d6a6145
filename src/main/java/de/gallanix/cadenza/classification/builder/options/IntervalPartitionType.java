package de.gallanix.cadenza.classification.builder.options;

/**
 * How a value range is split into intervals.
 */
public enum IntervalPartitionType
{
  /** Intervals of equal width from the minimum to the maximum. */
  EQUIDISTANT,
  /** Intervals of equal width, a round number, with boundaries on multiples of that width. */
  NICE_EQUIDISTANT,
  /** Intervals of equal width on a logarithmic scale; needs a positive minimum. */
  LOGARITHMIC
}
