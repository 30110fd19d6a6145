package de.gallanix.cadenza.report.page;

import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Quantity;
import de.gallanix.lib.basics.measure.Unit;

/**
 * Page format and margins of a report; the body is the page without its margins.
 */
public class PageConfiguration
{
  /** The unit in which page measures are shown and stored. */
  public static final Unit DEFAULT_UNIT = Unit.CENTIMETER;
  private static final Quantity DEFAULT_MARGIN = Quantity.cm(1.0);

  private PageFormat format;
  private IMargins margins;

  /** A4 portrait with margins of 1 cm. */
  public PageConfiguration()
  {
    this(new PageFormat(DinPageFormat.A4, PageOrientation.PORTRAIT), new Margins(DEFAULT_MARGIN));
  }

  public PageConfiguration(PageFormat format, IMargins margins)
  {
    this.format = format;
    this.margins = margins;
  }

  /** @return the quantity in the default unit, rounded to two decimals */
  public static Quantity getNormalizedQuantity(Quantity quantity)
  {
    double amount = Math.round(quantity.getAmountIn(DEFAULT_UNIT) * 100.0) / 100.0;
    return new Quantity(amount, DEFAULT_UNIT);
  }

  public PageFormat getFormat()
  {
    return format;
  }

  public void setPageFormat(PageFormat format)
  {
    this.format = format;
  }

  public IMargins getMargins()
  {
    return margins;
  }

  public void setMargins(IMargins margins)
  {
    this.margins = margins;
  }

  /** @return the area of the page inside the margins, relative to the page corner */
  public PhysicalArea getBodyArea()
  {
    PhysicalArea page = new PhysicalArea(new PhysicalPosition(Quantity.ZERO, Quantity.ZERO),
        new PhysicalDimension(format.getWidth(), format.getHeight()));
    return new BorderedAreaCalculator(margins).createInnerArea(page);
  }

  public PhysicalDimension getBodySize()
  {
    return getBodyArea().getSize();
  }

  /** @return an independent copy */
  public PageConfiguration copy()
  {
    return new PageConfiguration(format, margins);
  }
}
