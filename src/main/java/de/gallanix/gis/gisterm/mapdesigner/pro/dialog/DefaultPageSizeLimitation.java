/*
 * Fixed page size limit taken from the DIN A0 format, converted to millimetres on each call for
 * both width and height.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog;

import de.gallanix.cadenza.report.page.DinPageFormat;
import de.gallanix.lib.basics.measure.Unit;

public final class DefaultPageSizeLimitation implements IPageSizeLimitation {

  /**
   * Also the fallback for any zero value in ConfiguredPageSizeLimitation.
   */
  private static final DinPageFormat MAXIMUM_PAGE_SIZE = DinPageFormat.A0;

  @Override
  public double getMaximumPageWidthInMillimeters() {
    return MAXIMUM_PAGE_SIZE.getDimension().getWidth().getAmountIn(Unit.MILLIMETER);
  }

  @Override
  public double getMaximumPageHeightInMillimeters() {
    return MAXIMUM_PAGE_SIZE.getDimension().getHeight().getAmountIn(Unit.MILLIMETER);
  }
}
