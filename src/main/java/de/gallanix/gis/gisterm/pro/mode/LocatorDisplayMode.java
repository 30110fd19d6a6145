/*
 * Handles rectangles drawn in a locator view. A dragged rectangle zooms the connected map to that
 * world area, and a point-like rectangle centres the connected map on the clicked spot. A right
 * mouse press opens the locator popup menu instead of starting a rectangle.
 */
package de.gallanix.gis.gisterm.pro.mode;

import de.gallanix.gis.gisterm.pro.gisview.locator.LocatorPopup;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;

import gis.gisterm.gcore.DeviceTransformation;
import gis.gisterm.gcore.DisplayBox;
import gis.gisterm.gcore.display.algorithm.MapMouseToolUtilities;
import gis.gisterm.gcore.display.event.IDisplayMouseEvent;
import gis.gisterm.gcore.display.mode.RectangleDefiningDisplayMode;
import gis.gisterm.map.LocatorView;

import java.awt.Point;

import net.gallanix.commons.swing.mousecursor.CursorId;

public class LocatorDisplayMode extends RectangleDefiningDisplayMode {

  private final LocatorView locatorView;
  private final LocatorPopup popup;

  public LocatorDisplayMode(LocatorView locatorView, IMapRasterDisplay display) {
    super(display, null);
    this.locatorView = locatorView;
    this.popup = new LocatorPopup(locatorView);
  }

  @Override
  public CursorId getDefaultCursor() {
    return CursorId.CROSSHAIR_SELECTION;
  }

  @Override
  protected void processGeometry() {
    DisplayBox box = getRectangle();
    // No rectangle has been defined, so the connected map is left unchanged.
    if (box == null) {
      return;
    }
    if (MapMouseToolUtilities.isPointRectangle(box)) {
      DeviceTransformation t = getDeviceTransformation();
      // Retransforms the box centre into world coordinates. For example, x 100 with width 4 gives
      // device x 102.
      double x = t.retransformDoubleX(box.x + box.width / 2);
      double y = t.retransformDoubleY(box.y + box.height / 2);
      locatorView.moveConnectedMapTo(x, y);
    }
    else {
      locatorView.zoomConnectedMapTo(getWorldBox(box));
    }
  }

  @Override
  public void mousePressed(IDisplayMouseEvent event) {
    if (event.isRightMouseButton()) {
      Point screenPoint = event.getDisplayPoint().getScreenPoint();
      popup.createPopupMenu().show(locatorView, screenPoint.x, screenPoint.y);
    }
    else {
      super.mousePressed(event);
    }
  }

  @Override
  protected boolean isFeatureInfoOnMousePressedSupported() {
    return false;
  }
}
