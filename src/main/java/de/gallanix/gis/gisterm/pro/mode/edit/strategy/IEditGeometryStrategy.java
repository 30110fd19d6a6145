/*
 * Per-geometry-type editing policy: it answers what the user may do with an edit geometry,
 * converts foreign geometries into the edit model, and creates the display event handlers that
 * carry out edits.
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
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IEditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.popup.IMultipleDeleteStrategy;

public interface IEditGeometryStrategy {

  /**
   * For a line this is false once only two points remain.
   */
  public boolean isDeletePointAllowed(EditGeometry geometry);

  public boolean isAddPointAllowed(EditGeometry geometry);

  public IDisplayEventHandler createEditHandler(EditDisplayMode model, IScreenCoordinateTransformer transformer);

  public boolean isGeometryStartupWithExistingGeometryAllowed();

  /**
   * The line implementation of transferToEditGeometry casts without checking, so passing this test
   * is its precondition.
   */
  public boolean isValidTransferGeometry(Geometry geometry);

  /**
   * The line implementation ignores booleanOperation and replaces the edit geometry held in
   * editData.
   */
  public void transferToEditGeometry(Geometry geometry, EditData editData, GeometryBooleanOperation booleanOperation);

  public boolean isSelfSnappingEnabled();

  public boolean isBooleanOperationModeSupported();

  /**
   * Creates a point handler that is responsible for moving a point.
   */
  public IDisplayEventHandler createMovePointHandler(EditDisplayMode model, Point worldCoordinate);

  /**
   * Creates a point handler that is responsible for deleting a point.
   */
  public IDisplayEventHandler createDeletePointHandler(IEditDisplayMode model);

  /**
   * Creates a point handler that is responsible for adding a point.
   */
  public IDisplayEventHandler createAddPointHandler(IEditDisplayMode model);

  public boolean isSelectionSupported();

  /**
   * Returns the strategy that removes several selected coordinates at once.
   */
  public IMultipleDeleteStrategy createMultipleDeleteStrategy(EditData editData);

}
