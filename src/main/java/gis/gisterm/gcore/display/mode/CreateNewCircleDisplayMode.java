/*
 * Finishes a circle drag by handing the circle, together with the display's current device
 * transformation, to the display as a new-circle primitive event.
 */
package gis.gisterm.gcore.display.mode;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.gcore.Circle;
import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.DisplayNewPrimitiveEvent;
import gis.gisterm.map.IDisplayToolbar;

public class CreateNewCircleDisplayMode extends CircleDefiningDisplayMode {

  public CreateNewCircleDisplayMode(final IMapRasterDisplay display, final IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);
  }

  @Override
  protected void processGeometry() {
    final Circle circle = getCircle();
    // Skipped when the start or end point is missing, so an incomplete drag fires no event.
    if (circle != null) {
      final DeviceTransformation transformation = getDeviceTransformation();
      circle.t=transformation;

      final DisplayNewPrimitiveEvent newPrimitiveEvent = new DisplayNewPrimitiveEvent(getDisplay(),
          DisplayNewPrimitiveEvent.NEW_CIRCLE, circle);
      getDisplay().fireDisplayNewPrimitiveEvent(newPrimitiveEvent);
    }
  }

}
