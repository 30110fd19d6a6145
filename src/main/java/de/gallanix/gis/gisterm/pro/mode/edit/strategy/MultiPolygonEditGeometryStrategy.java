/*
 * Edit strategy for polygon geometries kept as a MultiPolygonEditGeometry, and the only strategy
 * here that supports a boolean operation mode. A transferred Polygon or MultiPolygon is combined
 * with the current edit geometry according to the GeometryBooleanOperation. Its visitor picks xor
 * (symmetric difference) or or (union), and each is wrapped in a small IGeometryBooleanStrategy.
 * The result is normalised the same way as for lines: an empty collection clears the edit
 * geometry, and a single Polygon becomes a one-element MultiPolygon.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.strategy;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.pro.mode.IDisplayEventHandler;
import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayMode;
import de.gallanix.gis.gisterm.pro.mode.edit.booleanop.GeometryBooleanOperation;
import de.gallanix.gis.gisterm.pro.mode.edit.booleanop.IGeometryBooleanOperationVisitor;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPolygonEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.MultiPolygonEditHandler;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IGeometryEditStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.MultiPolygonGeometryEditStrategy;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.context.ILineStringDeleteContext;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.context.MultiPolygonLineStringDeleteContext;

public class MultiPolygonEditGeometryStrategy extends AbstractPolyEditGeometryStrategy {

  /**
   * This combine step lets union and symmetric difference share the null check and the storing
   * logic in the private addEditGeometry.
   */
  private interface IGeometryBooleanStrategy {

    Geometry combine(MultiPolygon multiPolygon, Geometry newGeometry);
  }

  @Override
  public boolean isDeletePointAllowed(EditGeometry geometry) {
    return true;
  }

  @Override
  public boolean isAddPointAllowed(EditGeometry geometry) {
    return true;
  }

  @Override
  public IDisplayEventHandler createEditHandler(EditDisplayMode mode, IScreenCoordinateTransformer coordinateTransformer) {
    return new MultiPolygonEditHandler(mode, mode.getModel(), coordinateTransformer);
  }

  @Override
  public boolean isGeometryStartupWithExistingGeometryAllowed() {
    return true;
  }

  @Override
  public boolean isValidTransferGeometry(Geometry geometry) {
    return (geometry instanceof Polygon) || (geometry instanceof MultiPolygon);
  }

  @Override
  public void transferToEditGeometry(Geometry geometry, EditData data, GeometryBooleanOperation booleanOperation) {
    addEditGeometry(geometry, data, booleanOperation);
  }

  @Override
  public IGeometryEditStrategy getEditStrategy() {
    return new MultiPolygonGeometryEditStrategy();
  }

  @Override
  public boolean isSelfSnappingEnabled() {
    return true;
  }

  /**
   * Uses double dispatch: the operation calls back visitXor or visitOr, so this visitor chooses
   * the combine step without an if chain on the operation.
   */
  public static void addEditGeometry(final Geometry geometry, final EditData data, final GeometryBooleanOperation booleanOperation) {
    booleanOperation.accept(new IGeometryBooleanOperationVisitor() {
      public void visitXor(GeometryBooleanOperation operation) {
        xorEditGeometry(geometry, data);
      }

      public void visitOr(GeometryBooleanOperation operation) {
        unionEditGeometry(geometry, data);
      }
    });
  }

  /**
   * Union merges overlapping polygons into one. Two disjoint squares stay as a two-member
   * MultiPolygon.
   */
  private static void unionEditGeometry(Geometry newPolygon, EditData editData) {
    addEditGeometry(newPolygon, editData, new IGeometryBooleanStrategy() {
      public Geometry combine(MultiPolygon multiPolygon, Geometry newPolygon) {
        return multiPolygon.union(newPolygon);
      }
    });
  }

  /**
   * Symmetric difference toggles area. For example, xoring a small square that lies inside the
   * current polygon cuts it out as a hole, and xoring the same square again fills the hole.
   */
  public static void xorEditGeometry(Geometry newPolygon, EditData editData) {
    addEditGeometry(newPolygon, editData, new IGeometryBooleanStrategy() {
      public Geometry combine(MultiPolygon multiPolygon, Geometry newPolygon) {
        return multiPolygon.symDifference(newPolygon);
      }
    });
  }

  /**
   * The current edit geometry must be null or a MultiPolygonEditGeometry. With none, the strategy
   * is skipped and the new polygon is stored as it is, so the first transfer behaves the same for
   * xor and or.
   */
  private static void addEditGeometry(Geometry newPolygon, EditData editData, IGeometryBooleanStrategy strategy) {
    MultiPolygonEditGeometry editGeometry = (MultiPolygonEditGeometry) editData.getEditGeometry();
    if (editGeometry == null) {
      setEditGeometry(newPolygon, editData);
      return;
    }
    Geometry newGeometry = strategy.combine(editGeometry.getAsGeometry(), newPolygon);
    setEditGeometry(newGeometry, editData);
  }

  /**
   * An empty collection, for example from xoring a polygon with itself, clears the edit geometry.
   * Any other non-Polygon result is cast to MultiPolygon, so it must be one.
   */
  private static void setEditGeometry(Geometry newGeometry, EditData editData) {
    if (newGeometry instanceof GeometryCollection && ((GeometryCollection) newGeometry).getNumGeometries() == 0) {
      editData.setEditGeometry(null);
    }
    else if (newGeometry instanceof Polygon) {
      setEditGeometry((Polygon) newGeometry, editData);
    }
    else {
      setEditGeometry((MultiPolygon) newGeometry, editData);
    }
  }

  /**
   * Builds the wrapper with the polygon's own factory, so it shares that factory's precision model
   * and SRID.
   */
  private static void setEditGeometry(Polygon polygon, EditData editData) {
    setEditGeometry(polygon.getFactory().createMultiPolygon(new Polygon[] { polygon }), editData);
  }

  private static void setEditGeometry(MultiPolygon multiPolygon, EditData editData) {
    editData.setEditGeometry(new MultiPolygonEditGeometry(multiPolygon));
  }

  @Override
  public boolean isBooleanOperationModeSupported() {
    return true;
  }

  @Override
  protected ILineStringDeleteContext createDeleteContext(EditData editData) {
    return new MultiPolygonLineStringDeleteContext(editData);
  }

}
