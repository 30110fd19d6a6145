/*
 * Edits a multipolygon one ring at a time. createEditingState picks, among the rings returned by
 * getAllRings, the ring nearest the clicked world point and wraps it as a polygon. Applying a
 * result first xors that old ring polygon into the edit data, then xors in the new polygon, so the
 * ring's area is swapped by symmetric difference. A result line string of three or fewer points
 * yields null, and the ring is then only removed.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPolygonEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PolygonEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.MultiPolygonEditGeometryStrategy;

public class MultiPolygonGeometryEditStrategy extends AbstractPolygonGeometryEditStrategy {

  @Override
  public IGeometryEditState createEditingState(
      final EditGeometry geometry,
      Point worldPoint,
      final EditData editData) {
    final MultiPolygonEditGeometry multiPolygonGeometry = (MultiPolygonEditGeometry) geometry;
    LineString[] lineStrings = JtsGeometryUtilities.getAllRings(multiPolygonGeometry.getAsGeometry());
    final LineString nearestLineString = (LineString) JtsGeometryUtilities.getNearestGeometry(
        lineStrings,
        worldPoint);
    // The cast requires the nearest geometry to be a LinearRing. The polygon is kept so that
    // applyGeometry can xor the old ring's area back out.
    final Polygon polygon = new BasicPolygon((LinearRing) nearestLineString);
    return new IGeometryEditState() {
      @Override
      public void applyGeometry(EditGeometry editGeometry) {
        // This runs before the null check, so the old ring is always removed, even when no
        // replacement follows.
        MultiPolygonEditGeometryStrategy.xorEditGeometry(polygon, editData);
        // A null result, for example from createResultGeometry below, leaves the ring deleted.
        if (editGeometry != null) {
          PolygonEditGeometry polygonGeometry = (PolygonEditGeometry) editGeometry;
          MultiPolygonEditGeometryStrategy.xorEditGeometry(polygonGeometry.getAsGeometry(), editData);
        }
      }

      @Override
      public LineString getLineString() {
        return nearestLineString;
      }
    };
  }

  @Override
  public EditGeometry createResultGeometry(LineString lineString) {
    // A closed ring repeats its first point, so A,B,A has three points but only two distinct
    // vertices; a triangle A,B,C,A needs four.
    if (lineString.getNumPoints() <= 3) {
      return null;
    }
    return super.createResultGeometry(lineString);
  }

}
