package de.gallanix.cadenza.report.page;

import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.Unit;

/**
 * DIN A paper sizes, given upright (portrait).
 */
public enum DinPageFormat
{
  A0(841, 1189),
  A1(594, 841),
  A2(420, 594),
  A3(297, 420),
  A4(210, 297),
  A5(148, 210),
  A6(105, 148);

  private final PhysicalDimension dimension;

  private DinPageFormat(double widthMillimeters, double heightMillimeters)
  {
    dimension = new PhysicalDimension(widthMillimeters, heightMillimeters, Unit.MILLIMETER);
  }

  /** @return the portrait size of the format */
  public PhysicalDimension getDimension()
  {
    return dimension;
  }

  /**
   * @return the smallest format that holds the given size in either orientation, or null when even
   *         A0 is too small
   */
  public static DinPageFormat getSmallestFittingPageFormat(PhysicalDimension size)
  {
    DinPageFormat[] formats = values();
    for (int i = formats.length - 1; i >= 0; i--)
    {
      PhysicalDimension candidate = formats[i].getDimension();
      if (candidate.encloses(size) || candidate.flipped().encloses(size))
      {
        return formats[i];
      }
    }
    return null;
  }
}
