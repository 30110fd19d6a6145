/*
 * Edit strategy for a single polygon kept as a PolygonEditGeometry. A transferred geometry must be
 * convertible to one Polygon, and it replaces the current edit geometry. Unlike the multi
 * strategies, editing may not start from an existing geometry. Vertex deletion depends on the size
 * of the exterior ring, so the outline does not drop below a triangle.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.strategy;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.booleanop.GeometryBooleanOperation;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PolygonEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.PolygonEditHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IGeometryEditStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.PolygonGeometryEditStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.context.ILineStringDeleteContext;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.context.PolygonLineStringDeleteContext;

public class PolygonEditGeometryStrategy extends AbstractPolyEditGeometryStrategy {

  /**
   * A closed ring repeats its first point at the end, hence the minus one. A square ring has 5
   * points and 4 distinct vertices, and 4 > 3 allows deletion. A triangle has 4 points and 3
   * vertices, so deletion is refused. Only the exterior ring is counted.
   */
  @Override
  public boolean isDeletePointAllowed(EditGeometry geometry) {
    PolygonEditGeometry polygon = (PolygonEditGeometry) geometry;
    return ((LinearRing) polygon.getAsGeometry().getExteriorRing()).getNumPoints() - 1 > 3;
  }

  @Override
  public boolean isAddPointAllowed(EditGeometry geometry) {
    return true;
  }

  @Override
  public IDisplayEventHandler createEditHandler(EditDisplayMode mode, IScreenCoordinateTransformer coordinateTransformer) {
    return new PolygonEditHandler(mode, mode.getModel(), coordinateTransformer);
  }

  @Override
  public boolean isGeometryStartupWithExistingGeometryAllowed() {
    return false;
  }

  @Override
  public boolean isValidTransferGeometry(Geometry geometry) {
    return JtsGeometryUtilities.isConvertableToPolygon(geometry);
  }

  /**
   * The cast relies on isValidTransferGeometry having accepted the input. The boolean operation is
   * ignored, and the previous edit geometry is overwritten.
   */
  @Override
  public void transferToEditGeometry(Geometry geometry, EditData editData, GeometryBooleanOperation booleanOperation) {
    Polygon polygon = (Polygon) JtsGeometryUtilities.convertToSingle(geometry);
    editData.setEditGeometry(new PolygonEditGeometry(polygon));
  }

  @Override
  public IGeometryEditStrategy getEditStrategy() {
    return new PolygonGeometryEditStrategy();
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
    return new PolygonLineStringDeleteContext(editData);
  }

}
