package de.gallanix.cadenza.report.page;

import de.gallanix.lib.basics.measure.PhysicalDimension;

/**
 * Orientation of a page.
 */
public enum PageOrientation
{
  PORTRAIT,
  LANDSCAPE;

  /** @return landscape for a size wider than high, else portrait */
  public static PageOrientation getDefaultOrientation(PhysicalDimension size)
  {
    return size.getWidth().compareTo(size.getHeight()) > 0 ? LANDSCAPE : PORTRAIT;
  }
}
