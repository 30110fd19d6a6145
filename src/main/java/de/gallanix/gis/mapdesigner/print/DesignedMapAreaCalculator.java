package de.gallanix.gis.mapdesigner.print;

import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Quantity;

/**
 * Element positions are stored relative to the page margins; drawing needs them relative to the
 * page corner.
 */
public class DesignedMapAreaCalculator {

  /**
   * Returns the given element area shifted by the left and top page margins of the given
   * PageConfiguration; the size stays unchanged.
   */
  public PhysicalArea calculate(PageConfiguration pageConfiguration, PhysicalArea elementArea) {
    final PhysicalPosition elementRectangle = elementArea.getPosition();
    final PhysicalDimension elementSize = elementArea.getSize();
    // Example: an element at x = 20 mm on a page with a 15 mm left margin is drawn at x = 35 mm.
    final Quantity elementXInsidePage = elementRectangle.getX().plus(
        pageConfiguration.getMargins().getLeft());
    final Quantity elementYInsidePage = elementRectangle.getY().plus(
        pageConfiguration.getMargins().getTop());
    return new PhysicalArea(new PhysicalPosition(elementXInsidePage, elementYInsidePage),
        elementSize);
  }
}
