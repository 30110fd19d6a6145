/*
 * Describes an element whose width and height both stay fixed: the two resize queries always
 * return false, so position and size come only from what the constructor is given.
 */
package de.gallanix.cadenza.report.element.expansion;

import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;

/**
 * An element of fixed size.
 */
public class StaticExpansion extends AbstractExpansion
{
  public StaticExpansion(PhysicalPosition position, PhysicalDimension size)
  {
    super(position, size);
  }

  @Override
  public boolean isWidthResizable()
  {
    return false;
  }

  @Override
  public boolean isHeightResizable()
  {
    return false;
  }
}
