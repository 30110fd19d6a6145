package de.gallanix.cadenza.classification.builder.options;

/**
 * Whether intervals are computed from a number of classes or from a step size.
 */
public enum IntervalCalculationType
{
  ClassCount,
  StepSize
}
