package de.gallanix.cadenza.report.page;

import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.Quantity;

/**
 * Size of a page: a DIN format in an orientation, or a free size.
 */
public final class PageFormat
{
  private final DinPageFormat format;
  private final PageOrientation orientation;
  private final PhysicalDimension size;

  public PageFormat(DinPageFormat format, PageOrientation orientation)
  {
    this.format = format;
    this.orientation = orientation;
    this.size = orientation == PageOrientation.LANDSCAPE ? format.getDimension().flipped() : format.getDimension();
  }

  /** A free size; the format is the DIN format of exactly that size, if any. */
  public PageFormat(PhysicalDimension size)
  {
    this.size = size;
    this.orientation = size.getWidth().compareTo(size.getHeight()) > 0 ? PageOrientation.LANDSCAPE
        : PageOrientation.PORTRAIT;
    DinPageFormat matching = null;
    for (DinPageFormat candidate : DinPageFormat.values())
    {
      PhysicalDimension upright = orientation == PageOrientation.LANDSCAPE ? size.flipped() : size;
      if (candidate.getDimension().meets(upright))
      {
        matching = candidate;
      }
    }
    this.format = matching;
  }

  /** @return the DIN format, or null for a free size */
  public DinPageFormat getFormat()
  {
    return format;
  }

  public PageOrientation getOrientation()
  {
    return orientation;
  }

  public Quantity getWidth()
  {
    return size.getWidth();
  }

  public Quantity getHeight()
  {
    return size.getHeight();
  }

  public PhysicalDimension getSize()
  {
    return size;
  }

  @Override
  public boolean equals(Object obj)
  {
    return obj instanceof PageFormat && size.equals(((PageFormat) obj).size)
        && orientation == ((PageFormat) obj).orientation;
  }

  @Override
  public int hashCode()
  {
    return size.hashCode();
  }
}
