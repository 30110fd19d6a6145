/*
 * Rectangle mode for placing an image object. The dragged screen rectangle is converted corner by
 * corner into a world box, which is then fired to the display as a new-picture primitive event.
 */
package gis.gisterm.gcore.display.mode;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.DisplayNewPrimitiveEvent;
import gis.gisterm.gcore.WorldBox;
import gis.gisterm.gcore.display.algorithm.MapMouseToolUtilities;
import gis.gisterm.map.IDisplayToolbar;

import net.gallanix.commons.swing.geometry.SmartRectangle;
import net.gallanix.commons.swing.mousecursor.CursorId;

public class CreateNewImageObjectDisplayMode extends RectangleDefiningDisplayMode {

  public CreateNewImageObjectDisplayMode(final IMapRasterDisplay display, final IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);
  }

  @Override
  public CursorId getDefaultCursor() {
    return CursorId.CROSSHAIR_SELECTION;
  }

  @Override
  protected void processGeometry() {
    final DeviceTransformation transformation = getDeviceTransformation();
    final SmartRectangle box = getRectangle();
    // A missing rectangle fires nothing.
    if (box != null) {
      if (MapMouseToolUtilities.isPointRectangle(box)) {
        // ignore single clicks that create a point-sized rectangle
        return;
      }
      // The upper-left and lower-right corners are retransformed one axis at a time, using the
      // device transformation in effect when the drag ends.
      final WorldBox worldBox = new WorldBox(transformation.retransformDoubleX(box.getUlx()),
          transformation.retransformDoubleY(box.getUly()), transformation.retransformDoubleX(box.getLrx()),
          transformation.retransformDoubleY(box.getLry()));
      final DisplayNewPrimitiveEvent newPrimitiveEvent = new DisplayNewPrimitiveEvent(getDisplay(),
          DisplayNewPrimitiveEvent.NEW_PIC, worldBox);
      getDisplay().fireDisplayNewPrimitiveEvent(newPrimitiveEvent);
    }
  }
}
