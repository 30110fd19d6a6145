/*
 * Edit strategy for a single point. The point can only be moved: adding, deleting, selection, self
 * snapping and boolean modes are all turned off. A transferred geometry must be convertible to a
 * single Point, and it replaces whatever edit geometry EditData held before. A point edit may
 * start from an existing geometry.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.strategy;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.booleanop.GeometryBooleanOperation;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PointEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.PointEditHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.MovePointHandlerFactory;
import de.gallanix.gis.gisterm.pro.mode.edit.popup.IMultipleDeleteStrategy;

public class PointEditGeometryStrategy implements IEditGeometryStrategy {

  @Override
  public boolean isDeletePointAllowed(EditGeometry geometry) {
    return false;
  }

  @Override
  public boolean isAddPointAllowed(EditGeometry geometry) {
    return false;
  }

  @Override
  public IDisplayEventHandler createEditHandler(EditDisplayMode mode, IScreenCoordinateTransformer coordinateTransformer) {
    return new PointEditHandler(mode, coordinateTransformer);
  }

  @Override
  public boolean isGeometryStartupWithExistingGeometryAllowed() {
    return true;
  }

  @Override
  public boolean isValidTransferGeometry(Geometry geometry) {
    return JtsGeometryUtilities.isConvertableToPoint(geometry);
  }

  /**
   * Precondition: isValidTransferGeometry has accepted the geometry, because the result of
   * convertToSingle is cast to Point. The boolean operation and the previous edit geometry are
   * ignored, and each transfer overwrites the stored point.
   */
  @Override
  public void transferToEditGeometry(Geometry geometry, EditData editData, GeometryBooleanOperation booleanOperation) {
    Point point = (Point) JtsGeometryUtilities.convertToSingle(geometry);
    editData.setEditGeometry(new PointEditGeometry(point));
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
   * Gets the move handler from the point variant of the shared factory, passing the world point.
   */
  @Override
  public IDisplayEventHandler createMovePointHandler(EditDisplayMode mode, Point worldPoint) {
    return new MovePointHandlerFactory().createPointMovePointHandler(mode, worldPoint);
  }

  /**
   * This and the add handler throw, which matches isDeletePointAllowed and isAddPointAllowed
   * returning false.
   */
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
