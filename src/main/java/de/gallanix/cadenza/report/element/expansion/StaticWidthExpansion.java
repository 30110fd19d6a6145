/*
 * Expansion for an element of zero width whose height alone may change; built without arguments it
 * has no initial position and a height of 5 cm.
 */
package de.gallanix.cadenza.report.element.expansion;

import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Quantity;

/**
 * An element of no width, only its height may be changed: a vertical line.
 */
public class StaticWidthExpansion extends AbstractExpansion
{
  /**
   * Height used by the no-argument constructor.
   */
  private static final Quantity DEFAULT_LENGTH = Quantity.cm(5.0);

  public StaticWidthExpansion()
  {
    this(null, DEFAULT_LENGTH);
  }

  public StaticWidthExpansion(PhysicalPosition position, Quantity height)
  {
    // Width is forced to zero whatever height is passed.
    super(position, new PhysicalDimension(Quantity.ZERO, height));
  }

  @Override
  public boolean isWidthResizable()
  {
    return false;
  }

  @Override
  public boolean isHeightResizable()
  {
    return true;
  }
}
