/*
 * Resizes a rectangle for edge and corner handles, with each side moving independently. An edge
 * visit shifts one side by the delta, keeps the width or height at least 1, then clips the result
 * to the limits rectangle at the origin. A corner visit runs its vertical edge first, then its
 * horizontal edge on that result. Each pass uses a fresh calculator that shares the same limits
 * and delta.
 */
package gis.gisterm.gcore.display.mode.edit;

import de.gallanix.smartgraphics.handle.EditHandleType;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import net.gallanix.commons.swing.geometry.SmartRectangle;

public class FreeHandleBoundsCalculator extends AbstractMovementEditHandleVisitor {

  public FreeHandleBoundsCalculator(Rectangle bounds, Dimension limits, Point from, Point to) {
    this(bounds, limits, new Point(to.x - from.x, to.y - from.y));
  }

  public FreeHandleBoundsCalculator(Rectangle bounds, Dimension limits, Point delta) {
    super(bounds, limits, delta);
  }

  /**
   * For example, NORTH_EAST with delta (5,-3) on (10,10,20,20): north gives (10,7,20,23), then
   * east on that gives (10,7,25,23), which the east step finally clips to the limits.
   */
  private void concatVisits(EditHandleType secondEditType, EditHandleType firstEditType) {
    FreeHandleBoundsCalculator first = createVisitor(getBounds());
    firstEditType.accept(first);
    Rectangle firstBounds = first.getNewBounds();
    FreeHandleBoundsCalculator secondVisitor = createVisitor(firstBounds);
    secondEditType.accept(secondVisitor);
    setNewBounds(secondVisitor.getNewBounds());
  }

  private FreeHandleBoundsCalculator createVisitor(Rectangle boundaries) {
    return new FreeHandleBoundsCalculator(boundaries, getLimits(), getDelta());
  }

  @Override
  public void visitEast(EditHandleType type) {
    // The width can shrink at most to 1. With width 20 and delta -30, max(-30, -19)=-19 leaves a
    // width of 1.
    int deltaWidth = Math.max(getDelta().x, 1 - getBounds().width);
    Rectangle bounds = createDeltaBounds(0, 0, deltaWidth, 0);
    setNewBounds(adjustResizeToLimits(bounds));
  }

  @Override
  public void visitNorth(EditHandleType type) {
    // The top edge moves down by at most height-1, so the bottom edge stays fixed and the height
    // stays at least 1.
    int moveDelta = Math.min(getDelta().y, getBounds().height - 1);
    Rectangle bounds = createDeltaBounds(0, moveDelta, 0, -moveDelta);
    setNewBounds(adjustResizeToLimits(bounds));
  }

  @Override
  public void visitNorthEast(EditHandleType visitedType) {
    concatVisits(EditHandleType.EAST, EditHandleType.NORTH);
  }

  @Override
  public void visitNorthWest(EditHandleType type) {
    concatVisits(EditHandleType.WEST, EditHandleType.NORTH);
  }

  /**
   * Intersecting with the rectangle (0, 0, limits) cuts off any part that lies outside the drawing
   * area.
   */
  private SmartRectangle adjustResizeToLimits(Rectangle bounds) {
    return new SmartRectangle(bounds.intersection(new Rectangle(0, 0, getLimits().width,
        getLimits().height)));
  }

  @Override
  public void visitSouth(EditHandleType type) {
    int heightDelta = Math.max(getDelta().y, 1 - getBounds().height);
    Rectangle bounds = createDeltaBounds(0, 0, 0, heightDelta);
    setNewBounds(adjustResizeToLimits(bounds));
  }

  @Override
  public void visitSouthEast(EditHandleType type) {
    concatVisits(EditHandleType.EAST, EditHandleType.SOUTH);
  }

  @Override
  public void visitSouthWest(EditHandleType type) {
    concatVisits(EditHandleType.WEST, EditHandleType.SOUTH);
  }

  @Override
  public void visitWest(EditHandleType type) {
    // Same rule as north on the x axis: x moves right by at most width-1 and the width shrinks by
    // the same amount.
    int moveDelta = Math.min(getDelta().x, getBounds().width - 1);
    Rectangle bounds = createDeltaBounds(moveDelta, 0, -moveDelta, 0);
    setNewBounds(adjustResizeToLimits(bounds));
  }
}
