/*
 * Edit state for a multi-line geometry picked at a world point. The nearest-line queries split the
 * current edit geometry into its parts and return the part closest to the stored point.
 * applyGeometry hands the container the original geometry first and then the replacement, in that
 * order.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.state;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.IGeometryEditState;
import de.gallanix.gis.gisterm.pro.mode.edit.handler.modification.entry.IOriginalGeometry;

public final class MultiLineGeometryEditState implements IGeometryEditState {

  private final Point worldPoint;
  private final EditGeometry geometry;
  private final IGeometryContainer geometryContainer;
  private final IOriginalGeometry originalGeometry;

  public MultiLineGeometryEditState(IGeometryContainer geometryContainer, IOriginalGeometry originalGeometry,
      Point worldPoint, EditGeometry geometry) {
    this.geometryContainer = geometryContainer;
    this.originalGeometry = originalGeometry;
    this.worldPoint = worldPoint;
    this.geometry = geometry;
  }

  @Override
  public LineString getLineString() {
    return getNearestLineString();
  }

  @Override
  public LineString getNearestLineString() {
    Geometry[] lineStrings = JtsGeometryUtilities.getAllGeometries(geometry.getAsGeometry());
    // Assumes every part is a LineString; any other part type makes the cast throw.
    return (LineString) JtsGeometryUtilities.getNearestGeometry(lineStrings, worldPoint);
  }

  @Override
  public Geometry getGeometry() {
    return geometry.getAsGeometry();
  }

  @Override
  public final void applyGeometry(EditGeometry editGeometry) {
    this.geometryContainer.xOr(originalGeometry.getGeometry(this));
    // With a null edit geometry, only the original is passed to the container.
    if (editGeometry != null) {
      this.geometryContainer.xOr(editGeometry.getAsGeometry());
    }
  }
}
