/*
 * Edit strategy for line geometries. It accepts a LineString or MultiLineString, supplies the line
 * edit handler and modification strategy, and keeps the edited shape in EditData as a
 * MultiPolylineEditGeometry. Each transferred line is combined with the current edit geometry by
 * symmetric difference, and the result is normalised: an empty collection clears the edit
 * geometry, a single LineString is wrapped into a one-element MultiLineString, and a
 * MultiLineString is stored as it is.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.strategy;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;

import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.booleanop.GeometryBooleanOperation;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPolylineEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.MultiLineEditHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IGeometryEditStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.MultiLineGeometryEditStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.context.ILineStringDeleteContext;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.context.MultiLineLineStringDeleteContext;

public class MultiLineEditGeometryStrategy extends AbstractPolyEditGeometryStrategy {
  @Override
  public boolean isDeletePointAllowed(EditGeometry geometry) {
    return true;
  }

  @Override
  public boolean isAddPointAllowed(EditGeometry geometry) {
    return true;
  }

  /**
   * Gives the handler the mode's model data and this strategy instance.
   */
  @Override
  public IDisplayEventHandler createEditHandler(EditDisplayMode mode, IScreenCoordinateTransformer coordinateTransformer) {
    return new MultiLineEditHandler(mode, mode.getModel().getData(), coordinateTransformer, this);
  }

  @Override
  public boolean isGeometryStartupWithExistingGeometryAllowed() {
    return true;
  }

  @Override
  public boolean isValidTransferGeometry(Geometry geometry) {
    return (geometry instanceof LineString) || (geometry instanceof MultiLineString);
  }

  /**
   * The boolean operation is ignored. Every transfer goes through the symmetric difference in
   * addEditGeometry, which matches isBooleanOperationModeSupported returning false.
   */
  @Override
  public void transferToEditGeometry(Geometry geometry, EditData editData, GeometryBooleanOperation booleanOperation) {
    addEditGeometry(geometry, editData);
  }

  @Override
  public IGeometryEditStrategy getEditStrategy() {
    return new MultiLineGeometryEditStrategy();
  }

  @Override
  public boolean isSelfSnappingEnabled() {
    return true;
  }

  /**
   * The current edit geometry must be null or a MultiPolylineEditGeometry, or the cast fails. With
   * none, the incoming geometry is stored directly. Otherwise symDifference toggles it: a new line
   * is added, and any part that overlaps a line already present is removed. For example,
   * transferring the same line twice leaves an empty result and clears the edit geometry.
   */
  public static void addEditGeometry(Geometry lineString, EditData editData) {
    MultiPolylineEditGeometry editGeometry = (MultiPolylineEditGeometry) editData.getEditGeometry();
    if (editGeometry == null) {
      setEditGeometry(lineString, editData);
      return;
    }
    Geometry newGeometry = editGeometry.getAsGeometry().symDifference(lineString);
    setEditGeometry(newGeometry, editData);
  }

  /**
   * Dispatches on the JTS result type. Any empty collection, including an empty MultiLineString,
   * sets the edit geometry to null. Any other non-LineString result is cast to MultiLineString, so
   * it must be one.
   */
  private static void setEditGeometry(Geometry newGeometry, EditData editData) {
    if (newGeometry instanceof GeometryCollection && ((GeometryCollection) newGeometry).getNumGeometries() == 0) {
      editData.setEditGeometry(null);
    }
    else if (newGeometry instanceof LineString) {
      setEditGeometry((LineString) newGeometry, editData);
    }
    else {
      setEditGeometry((MultiLineString) newGeometry, editData);
    }
  }

  /**
   * Builds the wrapper with the line's own factory, so the stored geometry keeps that factory's
   * precision model and SRID.
   */
  private static void setEditGeometry(LineString lineString, EditData editData) {
    MultiLineString multiLineString = lineString.getFactory().createMultiLineString(new LineString[] { lineString });
    setEditGeometry(multiLineString, editData);
  }

  private static void setEditGeometry(MultiLineString multiLineString, EditData editData) {
    editData.setEditGeometry(new MultiPolylineEditGeometry(multiLineString));
  }

  @Override
  public boolean isBooleanOperationModeSupported() {
    return false;
  }

  /**
   * Provides the line-string delete context bound to this EditData.
   */
  @Override
  protected ILineStringDeleteContext createDeleteContext(EditData editData) {
    return new MultiLineLineStringDeleteContext(editData);
  }

}
