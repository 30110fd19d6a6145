/*
 * Creates move handlers for point and multi-point edit geometries, but only when the mouse point
 * lies within 6 screen pixels of an existing point. Otherwise each method returns null, so callers
 * have to check for null. For a multi-point, the nearest member is found first and its index is
 * given to the new handler.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPointEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PointEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.SnappingUtilities;

public class MovePointHandlerFactory {

  public IDisplayEventHandler createMultiPointMovePointHandler(EditDisplayMode mode, Point worldPoint) {
    // Requires the mode's current edit geometry to be a multi-point; any other type makes this
    // cast throw ClassCastException.
    MultiPoint multiPoint = ((MultiPointEditGeometry) mode.getModel().getData().getEditGeometry()).getAsGeometry();
    int nearestIndex = JtsGeometryUtilities.getNearestPointIndex(multiPoint, worldPoint);
    if (isInRange(mode, worldPoint, (Point) multiPoint.getGeometryN(nearestIndex))) {
      return new MultiPointMovePointHandler(mode, nearestIndex);
    }
    return null;
  }

  public IDisplayEventHandler createPointMovePointHandler(EditDisplayMode mode, Point worldPoint) {
    Point point = ((PointEditGeometry) mode.getModel().getData().getEditGeometry()).getAsGeometry();
    if (isInRange(mode, worldPoint, point)) {
      return new PointMovePointHandler(mode);
    }
    return null;
  }

  protected boolean isInRange(EditDisplayMode mode, Point worldPoint, Point nearestPoint) {
    // Uses the same 6-pixel tolerance as the point deletion check, so a point that can be grabbed
    // can also be deleted from the same spot.
    return SnappingUtilities.isInPixelRange(mode.getDeviceTransformation(), worldPoint, nearestPoint, 6);
  }
}
