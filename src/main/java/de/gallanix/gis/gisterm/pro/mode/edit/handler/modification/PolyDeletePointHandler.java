/*
 * Deletes the vertex nearest a click from a line or polygon ring. The edit strategy chooses the
 * line string and supplies the edit state. The nearest vertex is removed only if it is within
 * deletion range and, when on-the-fly legality checks are on, only if the result is legal. The
 * edit state then writes the result back, and the return value reports whether a point was
 * deleted.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.LineStringUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.EditUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.model.EditModeModel;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

public class PolyDeletePointHandler extends AbstractDeletePointHandler {

  private static final Logger logger = Logging.getLogger(PolyDeletePointHandler.class);

  private final EditModeModel model;
  /**
   * Captured once at construction, so a later setEditGeometry on the edit data is not seen by this
   * handler.
   */
  private final EditGeometry geometry;
  private final IGeometryEditStrategy editStrategy;

  public PolyDeletePointHandler(
      IEditDisplayMode mode,
      IGeometryEditStrategy geometryEditStrategy) {
    super(mode);
    editStrategy = geometryEditStrategy;
    model = mode.getModel();
    geometry = mode.getModel().getData().getEditGeometry();
  }

  @Override
  protected boolean handleDeletePointNear(Point clickWorldPoint) {
    IGeometryEditState editingState = editStrategy.createEditingState(
        geometry,
        clickWorldPoint,
        model.getData());
    LineString lineString = editingState.getLineString();
    // For multipolygons, this searches only the ring the strategy chose as nearest the click, not
    // all rings.
    int index = LineStringUtilities.getNearestPointIndex(lineString, clickWorldPoint);
    Point nearestGeometryPoint = lineString.getPointN(index);
    if (!isInDeletionRange(clickWorldPoint, nearestGeometryPoint)) {
      logger.debug("Deletion point far off.");
      return false;
    }

    LineString newLineString = editStrategy.removePoint(lineString, index);
    // This may be null, for example for a multipolygon ring left with three points. Null skips the
    // legality check below and reaches applyGeometry, which for multipolygons just drops the ring.
    EditGeometry editGeometry = editStrategy.createResultGeometry(newLineString);
    if (model.getOptions().isOnTheFlyGeometryLegalityCheckEnabled()
        && editGeometry != null
        && !EditUtilities.isLegalGeometry(editGeometry)) {
      logger.debug("Resulting geometry is not valid => no delete point performed.");
      return false;
    }

    // The edit state owns the write-back: a plain replacement for polylines and polygons, and xor
    // of ring areas for multipolygons.
    editingState.applyGeometry(editGeometry);
    return true;
  }

  @Override
  public void displayWorldBoxChanged() {
  }

}
