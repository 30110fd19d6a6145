/*
 * Editing rules for a single polyline: points may always be added but a line keeps at least two,
 * editing cannot start from an existing geometry, and neither self-snapping nor boolean operations
 * are offered. Vertex handlers come from the base class using a polyline edit strategy and a line
 * delete context.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.strategy;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.booleanop.GeometryBooleanOperation;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PolylineEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.LineEditHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IGeometryEditStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.PolylineGeometryEditStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.context.ILineStringDeleteContext;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.context.LineLineStringDeleteContext;

public class LineEditGeometryStrategy extends AbstractPolyEditGeometryStrategy {

  @Override
  public boolean isDeletePointAllowed(EditGeometry geometry) {
    // The cast assumes the edit data holds a PolylineEditGeometry, as transferToEditGeometry sets
    // it.
    final PolylineEditGeometry lineString = (PolylineEditGeometry) geometry;
    // Deleting from a 3-point line leaves 2 points and is allowed; from a 2-point line it is
    // refused, since one point is no line.
    return lineString.getAsGeometry().getNumPoints() > 2;
  }

  @Override
  public boolean isAddPointAllowed(EditGeometry geometry) {
    return true;
  }

  @Override
  public IDisplayEventHandler createEditHandler(EditDisplayMode mode, IScreenCoordinateTransformer coordinateTransformer) {
    return new LineEditHandler(mode, mode.getModel().getData(), coordinateTransformer, this);
  }

  @Override
  public boolean isGeometryStartupWithExistingGeometryAllowed() {
    return false;
  }

  @Override
  public boolean isValidTransferGeometry(Geometry geometry) {
    return JtsGeometryUtilities.isConvertableToLineString(geometry);
  }

  @Override
  public void transferToEditGeometry(Geometry geometry, EditData editData, GeometryBooleanOperation booleanOperation) {
    // Relies on isValidTransferGeometry having accepted the geometry, so that the single geometry
    // is a LineString.
    final LineString polyLine = (LineString) JtsGeometryUtilities.convertToSingle(geometry);
    editData.setEditGeometry(new PolylineEditGeometry(polyLine));
  }

  @Override
  public IGeometryEditStrategy getEditStrategy() {
    // A new instance on every call; the base class fetches it once per handler.
    return new PolylineGeometryEditStrategy();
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
  protected ILineStringDeleteContext createDeleteContext(EditData editData) {
    // Built fresh on every call over the given edit data.
    return new LineLineStringDeleteContext(editData);
  }

}
