package de.gallanix.cadenza.report.page;

import de.gallanix.lib.basics.measure.PhysicalArea;

/**
 * Computes the area inside a border.
 */
public interface IBorderedAreaCalculator
{
  /** @return the part of the area that is left inside the border */
  PhysicalArea createInnerArea(PhysicalArea area);
}
