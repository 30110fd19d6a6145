/*
 * Expansion for an element of zero height whose width alone may change; built without arguments it
 * has no initial position and a width of 5 cm.
 */
package de.gallanix.cadenza.report.element.expansion;

import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Quantity;

/**
 * An element of no height, only its width may be changed: a horizontal line.
 */
public class StaticHeightExpansion extends AbstractExpansion
{
  /**
   * Width used by the no-argument constructor.
   */
  private static final Quantity DEFAULT_LENGTH = Quantity.cm(5.0);

  public StaticHeightExpansion()
  {
    this(null, DEFAULT_LENGTH);
  }

  public StaticHeightExpansion(PhysicalPosition position, Quantity width)
  {
    // Height is forced to zero whatever width is passed.
    super(position, new PhysicalDimension(width, Quantity.ZERO));
  }

  @Override
  public boolean isWidthResizable()
  {
    return true;
  }

  @Override
  public boolean isHeightResizable()
  {
    return false;
  }
}
