/*
 * Deletes member points of a multi-point. On a click it finds the member nearest to the click and,
 * if that member lies within the deletion range, removes it from the edit data's multi-point. When
 * the last point goes, the edit geometry is set to null rather than to an empty multi-point. A
 * click out of range returns false, which makes the base handler beep.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPointEditGeometry;

import net.gallanix.commons.core.util.Ensure;

public class MultiPointDeletePointHandler extends AbstractDeletePointHandler {

  private final EditData editData;

  public MultiPointDeletePointHandler(IEditDisplayMode mode, EditData editData) {
    super(mode);
    Ensure.ensureArgumentNotNull(editData);
    this.editData = editData;
  }

  @Override
  protected boolean handleDeletePointNear(Point clickWorldPoint) {
    MultiPointEditGeometry editGeometry = (MultiPointEditGeometry) editData.getEditGeometry();
    MultiPoint multiPoint = editGeometry.getAsGeometry();
    // Only the single nearest member is tested against the range; other members are never
    // considered.
    int nearestPointIndex = JtsGeometryUtilities.getNearestPointIndex(multiPoint, clickWorldPoint);
    Point nearestPoint = (Point) multiPoint.getGeometryN(nearestPointIndex);
    if (!isInDeletionRange(clickWorldPoint, nearestPoint)) {
      return false;
    }
    // The set difference removes every member at the nearest point's coordinate, so duplicate
    // points at that spot disappear together.
    Geometry newGeometry = multiPoint.difference(nearestPoint);
    // Example: deleting from a one-point multi-point leaves an empty result with zero geometries,
    // which clears the edit geometry.
    if (newGeometry.getNumGeometries() == 0) {
      editData.setEditGeometry(null);
    }
    else {
      editData.setEditGeometry(new MultiPointEditGeometry(JtsGeometryUtilities.asMultiPoint(newGeometry)));
    }
    return true;
  }

  @Override
  public void displayWorldBoxChanged() {
  // nothing to do here
  }
}
