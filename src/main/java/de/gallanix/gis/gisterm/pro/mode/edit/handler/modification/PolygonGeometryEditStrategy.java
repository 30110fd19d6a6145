/*
 * Polygon strategy whose edit state always works on the exterior ring. getLineString reads the
 * shell of the polygon, and applyGeometry replaces the whole edit geometry. The clicked world
 * point is not used, so holes are never picked here.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PolygonEditGeometry;

public class PolygonGeometryEditStrategy extends AbstractPolygonGeometryEditStrategy {

  @Override
  public final IGeometryEditState createEditingState(
      final EditGeometry geometry,
      Point worldPoint,
      final EditData editData) {
    return new IGeometryEditState() {
      @Override
      public void applyGeometry(EditGeometry newGeometry) {
        editData.setEditGeometry(newGeometry);
      }

      @Override
      public LineString getLineString() {
        // Reads the geometry passed at creation, not the current edit data. The cast requires a
        // PolygonEditGeometry.
        Polygon polygon = ((PolygonEditGeometry) geometry).getAsGeometry();
        return polygon.getExteriorRing();
      }
    };
  }

}
