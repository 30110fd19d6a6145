/*
 * Keeps an element's initial position and size and decides what size a resize may produce.
 * Subclasses only state which of width and height may change.
 */
package de.gallanix.cadenza.report.element.expansion;

import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Quantity;

/**
 * Holds the initial area; the resizable dimensions follow the request, the others keep the
 * initial measure.
 */
public abstract class AbstractExpansion implements IExpansion
{
  private final PhysicalPosition initialPosition;
  private final PhysicalDimension initialSize;

  protected AbstractExpansion(PhysicalPosition initialPosition, PhysicalDimension initialSize)
  {
    this.initialPosition = initialPosition;
    this.initialSize = initialSize;
  }

  protected AbstractExpansion(PhysicalArea initialArea)
  {
    // Splits the area into its position and size.
    this(initialArea.getPosition(), initialArea.getSize());
  }

  @Override
  public PhysicalPosition getInitialPosition()
  {
    return initialPosition;
  }

  @Override
  public PhysicalDimension getInitialSize()
  {
    return initialSize;
  }

  @Override
  public PhysicalDimension getAllowedSize(PhysicalDimension requestedSize)
  {
    // Each axis is handled on its own. With an initial size of 6 x 1.5 cm, a request for 8 x 3 cm
    // and only the width resizable, the result is 8 x 1.5 cm.
    Quantity width = isWidthResizable() ? requestedSize.getWidth() : initialSize.getWidth();
    Quantity height = isHeightResizable() ? requestedSize.getHeight() : initialSize.getHeight();
    return new PhysicalDimension(width, height);
  }
}
