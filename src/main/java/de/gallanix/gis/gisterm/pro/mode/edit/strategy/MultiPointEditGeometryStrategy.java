/*
 * Edit strategy for point sets kept as a MultiPointEditGeometry. Points can be moved or deleted
 * but not added, and selection and multiple deletion are turned off. A transferred geometry must
 * be convertible to a MultiPoint. It is merged into the current edit geometry by union and
 * converted back to a MultiPoint before it is stored in EditData.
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
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPointEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.MultiPointEditHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.MovePointHandlerFactory;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.MultiPointDeletePointHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.popup.IMultipleDeleteStrategy;

public class MultiPointEditGeometryStrategy implements IEditGeometryStrategy {

  /**
   * Deletion is offered while at least one point remains, because an empty MultiPoint reports zero
   * points. The argument must be a MultiPointEditGeometry.
   */
  @Override
  public boolean isDeletePointAllowed(EditGeometry geometry) {
    return ((MultiPointEditGeometry) geometry).getAsGeometry().getNumPoints() > 0;
  }

  @Override
  public boolean isAddPointAllowed(EditGeometry geometry) {
    return false;
  }

  @Override
  public IDisplayEventHandler createEditHandler(EditDisplayMode mode, IScreenCoordinateTransformer coordinateTransformer) {
    return new MultiPointEditHandler(mode, coordinateTransformer);
  }

  @Override
  public boolean isGeometryStartupWithExistingGeometryAllowed() {
    return true;
  }

  @Override
  public boolean isValidTransferGeometry(Geometry geometry) {
    return JtsGeometryUtilities.isConvertableToMultiPoint(geometry);
  }

  /**
   * The current edit geometry must be null or a MultiPointEditGeometry, and the boolean operation
   * is ignored. With no edit geometry, the transferred geometry is converted on its own. Otherwise
   * it is unioned in, so a point that is already present is not added twice. A union of coincident
   * points can come back as a single Point, which is why the result is passed through asMultiPoint
   * again.
   */
  @Override
  public void transferToEditGeometry(Geometry geometry, EditData editData, GeometryBooleanOperation booleanOperation) {
    MultiPointEditGeometry editGeometry = (MultiPointEditGeometry) editData.getEditGeometry();
    if (editGeometry == null) {
      editData.setEditGeometry(new MultiPointEditGeometry(JtsGeometryUtilities.asMultiPoint(geometry)));
      return;
    }
    Geometry newGeometry = editGeometry.getAsGeometry().union(geometry);
    editData.setEditGeometry(new MultiPointEditGeometry(JtsGeometryUtilities.asMultiPoint(newGeometry)));
  }

  @Override
  public boolean isSelfSnappingEnabled() {
    return false;
  }

  @Override
  public boolean isBooleanOperationModeSupported() {
    return false;
  }

  @Override
  public IDisplayEventHandler createMovePointHandler(EditDisplayMode mode, Point worldPoint) {
    return new MovePointHandlerFactory().createMultiPointMovePointHandler(mode, worldPoint);
  }

  @Override
  public IDisplayEventHandler createDeletePointHandler(IEditDisplayMode mode) {
    return new MultiPointDeletePointHandler(mode, mode.getModel().getData());
  }

  /**
   * Throws because isAddPointAllowed returns false for this type.
   */
  @Override
  public IDisplayEventHandler createAddPointHandler(IEditDisplayMode mode) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean isSelectionSupported() {
    return false;
  }

  /**
   * The returned strategy throws on any delete, which fits selection being unsupported here.
   */
  @Override
  public IMultipleDeleteStrategy createMultipleDeleteStrategy(EditData editData) {
    return new UnsupportedMultipleDeleteStrategy();
  }
}
