package de.gallanix.cadenza.diag;

/**
 * The side of the plot area a y axis is drawn at.
 */
public enum DPlacement
{
  PLACEMENT_LEFT,
  PLACEMENT_RIGHT
}
