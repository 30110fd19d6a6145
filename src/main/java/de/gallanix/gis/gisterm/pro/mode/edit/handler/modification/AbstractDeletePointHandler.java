/*
 * Deletes one point per activation. The handler turns active when it is built, shows a minus-arrow
 * cursor and waits for a click. A left click is mapped from screen to world coordinates and handed
 * to the subclass's handleDeletePointNear; a false result beeps, and either way the handler then
 * deactivates. A right click only cancels.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingUtilities;
import de.gallanix.gis.gisterm.pro.mode.handler.AbstractDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.handler.IHandlerDisplayMode;

import gis.gisterm.gcore.display.event.DisplayMouseEvent;

import net.gallanix.commons.swing.mousecursor.CursorId;

public abstract class AbstractDeletePointHandler extends AbstractDisplayEventHandler {

  public AbstractDeletePointHandler(IHandlerDisplayMode mode) {
    super(mode);
    setActive(true);
  }

  @Override
  public final CursorId getCursorId() {
    return CursorId.ARROW_MINUS;
  }

  @Override
  public final void cancel() {
    setActive(false);
  }

  /**
   * The check uses 6 screen pixels through the device transformation, so the tolerance stays the
   * same at any zoom level, unlike a fixed world distance.
   */
  protected boolean isInDeletionRange(Point first, Point second) {
    int distance = 6;
    return SnappingUtilities.isInPixelRange(getDeviceTransformation(), first, second, distance);
  }

  @Override
  public final void mouseClicked(DisplayMouseEvent event) {
    if (event.isRightMouseButton()) {
      cancel();
    }
    else if (event.isLeftMouseButton()) {
      // The event carries a screen point; retransform maps it back to world coordinates so
      // subclasses can compare it with geometry coordinates.
      Point clickWorldPoint = getDeviceTransformation().retransform(event.getDisplayPoint().getScreenPoint());
      boolean success = handleDeletePointNear(clickWorldPoint);
      if (!success) {
        beep();
      }
      // Deactivation follows success and failure alike, so each activation allows at most one
      // deletion attempt.
      setActive(false);
    }
  }

  protected abstract boolean handleDeletePointNear(Point clickWorldPoint);
}
