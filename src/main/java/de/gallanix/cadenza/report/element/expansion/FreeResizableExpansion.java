/*
 * An expansion that allows any width and height, so getAllowedSize returns the requested size
 * unchanged.
 */
package de.gallanix.cadenza.report.element.expansion;

import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;

/**
 * An element whose width and height may be changed independently.
 */
public class FreeResizableExpansion extends AbstractExpansion
{
  public FreeResizableExpansion(PhysicalDimension initialSize)
  {
    // Without an area, the initial position is left null and only the size is fixed.
    super(null, initialSize);
  }

  public FreeResizableExpansion(PhysicalArea initialArea)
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
}
