/*
 * Computes the new screen rectangle for a drag on an edit handle, as a visitor over handle types.
 * Callers pass the starting bounds, the drawing limits and a drag delta (or two points), let the
 * handle type accept the visitor, then read getNewBounds. The outside and inside cases are fixed
 * here, while subclasses supply the edge and corner handles through createDeltaBounds and
 * setNewBounds. newBounds stays null until a visit has run.
 */
package gis.gisterm.gcore.display.mode.edit;

import de.gallanix.smartgraphics.handle.EditHandleType;
import de.gallanix.smartgraphics.handle.IEditHandleTypeVisitor;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import net.gallanix.commons.swing.geometry.SmartRectangle;

public abstract class AbstractMovementEditHandleVisitor implements IEditHandleTypeVisitor {

  private SmartRectangle newBounds;
  private final Rectangle bounds;
  private final Point delta;
  private final Dimension limits;

  protected AbstractMovementEditHandleVisitor(Rectangle bounds, Dimension limits, Point from, Point to) {
    this(bounds, limits, new Point(to.x - from.x, to.y - from.y));
  }

  protected AbstractMovementEditHandleVisitor(Rectangle bounds, Dimension limits, Point delta) {
    this.bounds = bounds;
    this.limits = limits;
    this.delta = delta;
  }

  @Override
  public final void visitOutside(EditHandleType type) {
    // A press outside the box keeps the original rectangle, so the drag changes nothing.
    newBounds = new SmartRectangle(bounds);
  }

  @Override
  public final void visitInside(EditHandleType type) {
    // Clamps the move so the box stays within 0..limits. For example, x=10, width=20, limit 100
    // and delta.x=90 give min(90, 70)=70, so the right edge lands at 100. A delta of -50 gives
    // max(-50, -10)=-10, so x becomes 0.
    int deltaX = Math.max(Math.min(delta.x, limits.width - (bounds.width + bounds.x)),
        -bounds.x);
    int deltaY = Math.max(Math.min(delta.y, limits.height - (bounds.height + bounds.y)),
        -bounds.y);
    newBounds = createDeltaBounds(deltaX, deltaY, 0, 0);
  }

  /**
   * Offsets are always applied to the original bounds, never to an earlier newBounds.
   */
  protected final SmartRectangle createDeltaBounds(int deltaX, int deltaY, int deltaWidth,
      int deltaHeight) {
    int newWidth = bounds.width + deltaWidth;
    int newHeight = bounds.height + deltaHeight;
    return new SmartRectangle(bounds.x + deltaX, bounds.y + deltaY, newWidth, newHeight);
  }

  protected final void setNewBounds(SmartRectangle newBounds) {
    this.newBounds = newBounds;
  }

  public final SmartRectangle getNewBounds() {
    return newBounds;
  }

  protected Rectangle getBounds() {
    return bounds;
  }

  protected Point getDelta() {
    return delta;
  }

  protected Dimension getLimits() {
    return limits;
  }
}
