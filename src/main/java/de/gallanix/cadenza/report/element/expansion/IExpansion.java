package de.gallanix.cadenza.report.element.expansion;

import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;

/**
 * Where an element is placed first, how large it is first and how it may be resized.
 */
public interface IExpansion
{
  /** @return the initial position, or null when the element is placed where it is dropped */
  PhysicalPosition getInitialPosition();

  PhysicalDimension getInitialSize();

  boolean isWidthResizable();

  boolean isHeightResizable();

  /** @return the size nearest to the requested one that the element allows */
  PhysicalDimension getAllowedSize(PhysicalDimension requestedSize);
}
