/*
 * Finishes moving one member point of a multipoint edit geometry. On a left-button release, the
 * screen position goes through a snapping transformer to become a world point. The point at the
 * stored index is then replaced by that world point, and the new multipoint is written back to the
 * edit data. If the release lands on a position the multipoint already contains, the handler beeps
 * and cancels instead, and the geometry stays unchanged.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPointEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingResolver;

import gis.gisterm.gcore.display.event.IDisplayMouseEvent;

public class MultiPointMovePointHandler extends AbstractPointMovePointHandler {

  private final IScreenCoordinateTransformer coordinateTransformer;
  private final EditData editData;
  /**
   * Index of the member point being moved. It is read with getGeometryN, so it must lie between 0
   * and the multipoint's point count minus one.
   */
  private final int pointIndex;

  public MultiPointMovePointHandler(EditDisplayMode mode, int index) {
    super(mode);
    pointIndex = index;
    // The snapping resolver is built from the mode, so the released point can be pulled onto a
    // snap target before it is compared and inserted.
    coordinateTransformer = new SnappingCoordinateTransformer(new SnappingResolver(mode));
    editData = mode.getModel().getData();
  }

  @Override
  public final void mouseReleased(IDisplayMouseEvent event) {
    if (!event.isLeftMouseButton()) {
      return;
    }
    Point movedPoint = coordinateTransformer.getWorldCoordinate(getDeviceTransformation(), event
        .getDisplayPoint()
        .getScreenPoint());
    MultiPointEditGeometry editGeometry = (MultiPointEditGeometry) editData.getEditGeometry();
    MultiPoint multiPoint = editGeometry.getAsGeometry();
    // Any member point at the target position counts, including the moved point's own original
    // position, so a release without real movement also beeps and cancels.
    if (multiPoint.contains(movedPoint)) {
      beep();
      cancel();
      return;
    }
    Geometry originalPoint = multiPoint.getGeometryN(pointIndex);
    MultiPoint newMultiPoint = JtsGeometryUtilities.replacePoint(
        multiPoint,
        (Point) originalPoint,
        movedPoint);
    editData.setEditGeometry(new MultiPointEditGeometry(newMultiPoint));
    // Deactivates only after a successful move; a non-left release leaves the handler active.
    setActive(false);
  }

  @Override
  public void displayWorldBoxChanged() {
  }
}
