/*
 * On mouse release, zooms the map to the dragged rectangle, or zooms in around the rectangle's
 * centre by a fixed factor when it is only point-sized, as after a plain click. The cursor shows
 * the zoom-in icon while this mode is active.
 */
package gis.gisterm.gcore.display.mode;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.gcore.display.algorithm.MapMouseToolUtilities;
import gis.gisterm.gcore.display.algorithm.ZoomAlgorithm;
import gis.gisterm.map.IDisplayToolbar;

import java.awt.Point;

import net.gallanix.commons.swing.geometry.SmartRectangle;
import net.gallanix.commons.swing.mousecursor.CursorId;

public class ZoomInDisplayMode extends RectangleDefiningDisplayMode {

  public ZoomInDisplayMode(final IMapRasterDisplay display, final IDisplayToolbar displayToolbar) {
    super(display, displayToolbar);
  }

  @Override
  public CursorId getDefaultCursor() {
    return CursorId.ZOOM_IN;
  }

  @Override
  protected void processGeometry() {
    SmartRectangle selBox = getRectangle();
    if (selBox == null) {
      return;
    }
    // A point-sized box has no area to fit the view to, so its centre is used as the zoom anchor
    // instead.
    if (MapMouseToolUtilities.isPointRectangle(selBox)) {
      final Point center = selBox.getCenter();
      // zoom in by a factor of 1 / 1.7
      ZoomAlgorithm.zoom(getDisplay(), center, 0.5882352941176471);
    }
    else {
      ZoomAlgorithm.zoomTo(getDisplay(), selBox);
    }
  }

}
