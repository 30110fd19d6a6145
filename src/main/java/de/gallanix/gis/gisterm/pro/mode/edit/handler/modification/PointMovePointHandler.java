/*
 * Finishes moving a single point geometry. On a left-button release, the screen position is
 * converted through a snapping transformer into a world point. That point replaces the whole edit
 * geometry, and the handler deactivates. Unlike the multipoint handler, it makes no check against
 * the current geometry.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PointEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingResolver;

import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

public class PointMovePointHandler extends AbstractPointMovePointHandler {

  private final IScreenCoordinateTransformer coordinateTransformer;
  private final EditData editData;

  public PointMovePointHandler(EditDisplayMode displayMode) {
    super(displayMode);
    coordinateTransformer = new SnappingCoordinateTransformer(new SnappingResolver(displayMode));
    editData = displayMode.getModel().getData();
  }

  @Override
  public final void mouseReleased(IDisplayMouseEvent event) {
    // Non-left releases return without deactivating, so the move stays in progress.
    if (!event.isLeftMouseButton()) {
      return;
    }
    Point movedPoint = coordinateTransformer.getWorldCoordinate(getDeviceTransformation(), event
        .getDisplayPoint()
        .getScreenPoint());
    // A fresh PointEditGeometry replaces the old one outright; nothing from the previous point is
    // kept.
    editData.setEditGeometry(new PointEditGeometry(movedPoint));
    setActive(false);
  }

  @Override
  public void displayWorldBoxChanged() {
  }
}
