/*
 * Places a new label where the mouse is released, firing the release point in world coordinates to
 * the display as a new-label primitive event. The crosshair of the point mode is replaced here by
 * a text cursor.
 */
package gis.gisterm.gcore.display.mode;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.DisplayNewPrimitiveEvent;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;
import gis.gisterm.map.IDisplayToolbar;

import java.awt.Point;

import net.gallanix.commons.swing.mousecursor.CursorId;

public class CreateNewLabelDisplayMode extends DisplayMode {

  public CreateNewLabelDisplayMode(final IMapRasterDisplay display, final IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);
  }

  @Override
  public CursorId getDefaultCursor() {
    return CursorId.TEXT;
  }

  @Override
  public void mouseReleased(final IDisplayMouseEvent mouseEvent) {
    super.mouseReleased(mouseEvent);
    // Uses the point with the view rotation removed, then converts x and y separately to doubles.
    // A label is fired on every release, with no check of the button or the click count.
    final Point displayPoint = mouseEvent.getDisplayPoint().getScreenPoint();
    final DeviceTransformation deviceTransformation = getDeviceTransformation();
    final DisplayNewPrimitiveEvent newPrimitiveEvent = new DisplayNewPrimitiveEvent(getDisplay(),
        DisplayNewPrimitiveEvent.NEW_LABEL, deviceTransformation.retransformDoubleX(displayPoint.x), deviceTransformation
            .retransformDoubleY(displayPoint.y));
    getDisplay().fireDisplayNewPrimitiveEvent(newPrimitiveEvent);
  }

}
