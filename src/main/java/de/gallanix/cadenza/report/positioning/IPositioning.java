package de.gallanix.cadenza.report.positioning;

import de.gallanix.lib.basics.measure.PhysicalPosition;

/**
 * Where an element block lies in its container.
 */
public interface IPositioning
{
  PhysicalPosition getPosition();
}
