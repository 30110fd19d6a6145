/*
 * On mouse release, zooms the map out using the dragged rectangle, or zooms around the rectangle's
 * centre by the factor given at construction when it is only point-sized, as after a plain click.
 */
package gis.gisterm.gcore.display.mode;

import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.gcore.display.algorithm.MapMouseToolUtilities;
import gis.gisterm.gcore.display.algorithm.ZoomAlgorithm;
import gis.gisterm.map.IDisplayToolbar;

import java.awt.Point;

import net.gallanix.commons.swing.geometry.SmartRectangle;
import net.gallanix.commons.swing.mousecursor.CursorId;

public class ZoomOutDisplayMode extends RectangleDefiningDisplayMode {

  /**
   * Used only for point-sized clicks; a real dragged rectangle ignores it and goes through zoomOut
   * instead.
   */
  private final double zoomFactor;

  public ZoomOutDisplayMode(final IMapRasterDisplay display, final IDisplayToolbar displayToolbar, final double zoomFactor) {
    super(display, displayToolbar);
    this.zoomFactor = zoomFactor;
  }

  @Override
  public CursorId getDefaultCursor() {
    return CursorId.ZOOM_OUT;
  }

  @Override
  protected void processGeometry() {
    SmartRectangle selBox = getRectangle();
    if (selBox == null) {
      return;
    }
    // A click without dragging leaves a box with no area, so the zoom is anchored at its centre.
    if (MapMouseToolUtilities.isPointRectangle(selBox)) {
      final Point center = selBox.getCenter();
      ZoomAlgorithm.zoom(getDisplay(), center, zoomFactor);
    }
    else {
      ZoomAlgorithm.zoomOut(getDisplay(), selBox);
    }
  }

}
