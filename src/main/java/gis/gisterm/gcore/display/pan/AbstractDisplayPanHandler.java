/*
 * Turns a mouse pan gesture into a new suggested world box for the display. startPan records the
 * start point, drags update the current point and call the subclass's indicator hook, and release
 * shifts the display's world box by the world-space distance between the start and end points. A
 * non-null initial point is the only marker of an active pan, and both release and cancel clear
 * it.
 */
package gis.gisterm.gcore.display.pan;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;

import gis.gisterm.gcore.Display;
import gis.gisterm.gcore.display.event.DisplayPoint;

import java.awt.Rectangle;

import net.gallanix.commons.core.util.Ensure;

public abstract class AbstractDisplayPanHandler implements IDisplayPanHandler {

  private final Display display;
  /**
   * Null whenever no pan is running; isActive and the drag guard depend on this.
   */
  private DisplayPoint initialPoint;
  private DisplayPoint currentPoint;

  protected AbstractDisplayPanHandler(final Display display) {
    Ensure.ensureArgumentNotNull(display);
    this.display = display;
  }

  protected final Display getDisplay() {
    return display;
  }

  @Override
  public final boolean isActive() {
    return initialPoint != null;
  }

  @Override
  public final void startPan(DisplayPoint point) {
    initialPoint = point;
    currentPoint = point;
  }

  /**
   * Screen offset of the dragged view. A drag from (100,50) to (130,40) gives x=30, y=-10, at the
   * display's full width and height. Both points must already be set by startPan.
   */
  protected final Rectangle getPanTargetRectangle() {
    return new Rectangle(
        currentPoint.getRawScreenPoint().x - initialPoint.getRawScreenPoint().x,
        currentPoint.getRawScreenPoint().y - initialPoint.getRawScreenPoint().y,
        display.getWidth(),
        display.getHeight());
  }

  @Override
  public final void handlePanMouseDragged(DisplayPoint point) {
    // Drags that arrive before startPan, or after a release or cancel, are ignored.
    if (initialPoint == null) {
      return;
    }
    currentPoint = point;
    indicateWasDragged();
  }

  @Override
  public final void handlePanMouseReleased(DisplayPoint point) {
    // Requires startPan first, because initialPoint is read below.
    currentPoint = point;
    // Start minus end, so the box moves opposite to the pointer's movement in world units.
    final double dx = initialPoint.getWorldPoint().getX()
        - currentPoint.getWorldPoint().getX();
    final double dy = initialPoint.getWorldPoint().getY()
        - currentPoint.getWorldPoint().getY();
    final IWorldBox newWorldBox = WorldBoxUtilities.createTranslated(
        display.getWorldBox(), dx, dy);
    // Cleared before the indicator is removed and the box is suggested, so isActive is already
    // false during those calls.
    initialPoint = null;
    removeDragIndicator();
    display.getViewProperties().setSuggestedWorldBox(newWorldBox);
  }

  @Override
  public final void handlePanCanceled() {
      initialPoint = null;
      removeDragIndicator();
  }

  /**
   * Hook run on each accepted drag, after the current point has been updated.
   */
  protected abstract void indicateWasDragged();

  protected abstract void removeDragIndicator();

}
