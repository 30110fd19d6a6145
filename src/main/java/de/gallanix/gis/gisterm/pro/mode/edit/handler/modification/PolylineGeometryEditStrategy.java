/*
 * Polyline strategy whose edit state exposes the polyline itself as the line string to edit and
 * writes results by replacing the whole edit geometry. The clicked world point plays no role.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PolylineEditGeometry;

public class PolylineGeometryEditStrategy extends AbstractLineGeometryEditStrategy {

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
        // Reads the geometry given at creation on each call; any other EditGeometry type fails
        // with a ClassCastException.
        return ((PolylineEditGeometry) geometry).getAsGeometry();
      }
    };
  }

}
