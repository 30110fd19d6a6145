package de.gallanix.cadenza.report.element.expansion;

import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;

/**
 * An element that may be resized keeping the ratio of width to height of its initial size.
 */
public class RatioPreservingResizableExpansion extends AbstractExpansion
{
  public RatioPreservingResizableExpansion(PhysicalDimension initialSize)
  {
    super(null, initialSize);
  }

  /** @param initialPosition the initial position, or null */
  public RatioPreservingResizableExpansion(PhysicalPosition initialPosition, PhysicalDimension initialSize)
  {
    super(initialPosition, initialSize);
  }

  public RatioPreservingResizableExpansion(PhysicalArea initialArea)
  {
    super(initialArea);
  }

  @Override
  public boolean isWidthResizable()
  {
    return true;
  }

  @Override
  public boolean isHeightResizable()
  {
    return true;
  }

  /** @return the largest size of the initial ratio inside the requested size */
  @Override
  public PhysicalDimension getAllowedSize(PhysicalDimension requestedSize)
  {
    PhysicalDimension initial = getInitialSize();
    double ratio = initial.getWidth().getAmount() / initial.getHeight().getAmountIn(initial.getWidth().getUnit());
    return requestedSize.getFitInto(ratio);
  }
}
