/*
 * Fits an element's area into a document, handling each axis on its own. Each side is capped at
 * the document's size, and each coordinate is pulled back so that the object ends at the document
 * edge.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.element.preview.legend;

import de.gallanix.cadenza.report.page.PageConfiguration;
import de.gallanix.lib.basics.measure.PhysicalArea;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.basics.measure.Quantity;

public class ObjectAreaCalculator {

  public PhysicalArea calculate(
      PhysicalDimension documentSize,
      PhysicalPosition position,
      PhysicalDimension dimension) {
    Quantity width = Quantity.min(dimension.getWidth(), documentSize.getWidth());
    Quantity height = Quantity.min(dimension.getHeight(), documentSize.getHeight());
    PhysicalDimension targetSize = new PhysicalDimension(width, height);
    Quantity xPosition = calculatePosition(documentSize.getWidth(), position.getX(), width);
    Quantity yPosition = calculatePosition(documentSize.getHeight(), position.getY(), height);
    PhysicalPosition targetPosition = new PhysicalPosition(xPosition, yPosition);
    return new PhysicalArea(targetPosition, targetSize);
  }

  private Quantity calculatePosition(
      Quantity documentDimension,
      Quantity objectCoordinate,
      Quantity objectDimension) {
    Quantity coordinate = objectCoordinate;
    // Example: document width 100, x 80 and object width 50 give an overlap of 30 and a new x of
    // 50. A non-positive overlap leaves the coordinate as given, even if it is negative.
    Quantity overlap = objectDimension.plus(coordinate).minus(documentDimension);
    if (overlap.isPositive()) {
      coordinate = coordinate.minus(overlap);
      // A shifted coordinate of zero or less becomes zero in the page default unit.
      if (!coordinate.isPositive()) {
        coordinate = new Quantity(0.0, PageConfiguration.DEFAULT_UNIT);
      }
    }
    return coordinate;
  }
}
