/*
 * Moves an element's area from margin-relative coordinates to page coordinates by adding the left
 * and top page margins to its position, keeping its size.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.print;

import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Quantity;

/**
 * The map area is relative to the margins for the map printing.
 */
public class DesignedMapAreaCalculator {

  public PhysicalArea calculate(final PageConfiguration configuration, final PhysicalArea physicalArea) {
    final PhysicalPosition position = physicalArea.getPosition();
    final PhysicalDimension size = physicalArea.getSize();
    // Example: an element at x = 10 mm on a page with a 20 mm left margin ends at x = 30 mm; right
    // and bottom margins are not used.
    final Quantity newX = position.getX().plus(configuration.getMargins().getLeft());
    final Quantity newY = position.getY().plus(configuration.getMargins().getTop());
    return new PhysicalArea(new PhysicalPosition(newX, newY), size);
  }
}
