/*
 * Computes the inner area of a rectangle by moving its corner in by the left and top margins and
 * taking all four margins off its size, clamping a negative width or height to zero.
 */
package de.gallanix.cadenza.report.page;

import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Quantity;

/**
 * Takes margins off an area; an area smaller than its margins shrinks to size zero.
 */
public class BorderedAreaCalculator implements IBorderedAreaCalculator
{
  private final IMargins margins;

  public BorderedAreaCalculator(IMargins margins)
  {
    this.margins = margins;
  }

  @Override
  public PhysicalArea createInnerArea(PhysicalArea area)
  {
    PhysicalPosition position = new PhysicalPosition(area.getX().plus(margins.getLeft()),
        area.getY().plus(margins.getTop()));
    // E.g. 21 cm wide with 1 cm side margins gives 19 cm; 12 cm side margins give -3 cm, which
    // becomes zero while x still moves in by 12 cm.
    Quantity width = area.getWidth().minus(margins.getLeft()).minus(margins.getRight());
    Quantity height = area.getHeight().minus(margins.getTop()).minus(margins.getBottom());
    return new PhysicalArea(position, new PhysicalDimension(nonNegative(width), nonNegative(height)));
  }

  private static Quantity nonNegative(Quantity quantity)
  {
    return quantity.getAmount() < 0 ? new Quantity(0.0, quantity.getUnit()) : quantity;
  }
}
