package de.gallanix.cadenza.report.element.graphics;

import de.gallanix.cadenza.report.element.AbstractReportElement;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.element.expansion.IExpansion;
import de.gallanix.cadenza.report.element.expansion.RatioPreservingResizableExpansion;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Unit;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Dimension;

/**
 * An image element: first shown in the size of its pixels on screen, resizable keeping its
 * proportions, with a border if wanted.
 */
public abstract class AbstractGraphicReportElement<T extends IReportElementType> extends AbstractReportElement<T>
{
  private static final PhysicalDimension FALLBACK_SIZE = new PhysicalDimension(3.0, 3.0, Unit.CENTIMETER);

  private final String description;
  private final T type;
  private final PhysicalPosition initialPosition;

  /** @param initialPosition the position to place the image at, or null */
  protected AbstractGraphicReportElement(String description, T type, PhysicalPosition initialPosition)
  {
    this.description = description;
    this.type = type;
    this.initialPosition = initialPosition;
  }

  /** @return the size of the image in pixels */
  protected abstract Dimension getSize() throws Exception;

  @Override
  public T getType()
  {
    return type;
  }

  @Override
  public String getDescription()
  {
    return description;
  }

  @Override
  public boolean supportsBorder()
  {
    return true;
  }

  /** An image that cannot be read is given a size of 3 x 3 cm. */
  @Override
  public IExpansion getExpansion()
  {
    PhysicalDimension size;
    try
    {
      Dimension pixels = getSize();
      size = new PhysicalDimension(pixels, ImageResolution.SCREEN.getDpi());
    }
    catch (Exception e)
    {
      size = FALLBACK_SIZE;
    }
    return new RatioPreservingResizableExpansion(initialPosition, size);
  }
}
