/*
 * Edit strategy for rectangles. Editing runs entirely through a RectangleEditHandler built with a
 * RectangleEditStrategyFactory, and every point-level operation is switched off. Transfer of
 * existing geometries is rejected, and editing cannot start from an existing geometry. The add,
 * delete and transfer entry points throw UnsupportedOperationException.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.strategy;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.booleanop.GeometryBooleanOperation;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.RectangleEditHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.RectangleEditStrategyFactory;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.popup.IMultipleDeleteStrategy;

public class RectangleEditGeometryStrategy implements IEditGeometryStrategy {

  @Override
  public boolean isDeletePointAllowed(EditGeometry geometry) {
    // not supported.
    return false;
  }

  @Override
  public boolean isAddPointAllowed(EditGeometry geometry) {
    // not supported.
    return false;
  }

  /**
   * Passes the mode's model, this strategy and a new strategy factory to the handler.
   */
  @Override
  public IDisplayEventHandler createEditHandler(EditDisplayMode mode, IScreenCoordinateTransformer coordinateTransformer) {
    return new RectangleEditHandler(mode, mode.getModel(), coordinateTransformer, this, new RectangleEditStrategyFactory());
  }

  @Override
  public boolean isGeometryStartupWithExistingGeometryAllowed() {
    return false;
  }

  @Override
  public boolean isValidTransferGeometry(Geometry geometry) {
    // not supported.
    return false;
  }

  @Override
  public void transferToEditGeometry(Geometry geometry, EditData data, GeometryBooleanOperation booleanOperation) {
    // not supported.
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean isSelfSnappingEnabled() {
    return false;
  }

  @Override
  public boolean isBooleanOperationModeSupported() {
    return false;
  }

  /**
   * Returns null instead of throwing, so callers get no move handler for rectangles and have to
   * handle null.
   */
  @Override
  public IDisplayEventHandler createMovePointHandler(EditDisplayMode mode, Point worldPoint) {
    return null;
  }

  @Override
  public IDisplayEventHandler createDeletePointHandler(IEditDisplayMode mode) {
    throw new UnsupportedOperationException();
  }

  @Override
  public IDisplayEventHandler createAddPointHandler(IEditDisplayMode mode) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean isSelectionSupported() {
    return false;
  }

  @Override
  public IMultipleDeleteStrategy createMultipleDeleteStrategy(EditData editData) {
    return new UnsupportedMultipleDeleteStrategy();
  }

}
