/*
 * Edit strategy for multi-polylines that works on one member line at a time. The editing state
 * picks the member nearest to the start point. Applying a result passes that member and then, if
 * present, the edited line to MultiLineEditGeometryStrategy.addEditGeometry. Removing a vertex
 * from a line of two or fewer points yields null, and createResultGeometry passes that null on, so
 * applying it passes only the nearest member.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.MultiPolylineEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PolylineEditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.strategy.MultiLineEditGeometryStrategy;

public class MultiLineGeometryEditStrategy extends AbstractLineGeometryEditStrategy {

  @Override
  public IGeometryEditState createEditingState(EditGeometry geometry, Point worldPoint, final EditData editData) {
    MultiPolylineEditGeometry multiPolygonGeometry = (MultiPolylineEditGeometry) geometry;
    Geometry[] lineStrings = JtsGeometryUtilities.getAllGeometries(multiPolygonGeometry.getAsGeometry());
    // Chosen once when the state is created and kept for later calls to applyGeometry, even if the
    // edit data change in between.
    final LineString nearestLineString = (LineString) JtsGeometryUtilities.getNearestGeometry(lineStrings, worldPoint);
    return new IGeometryEditState() {
      @Override
      public void applyGeometry(EditGeometry editGeometry) {
        // The nearest member is always passed first; the null check lets a deleted line be applied
        // without a second call.
        MultiLineEditGeometryStrategy.addEditGeometry(nearestLineString, editData);
        if (editGeometry != null) {
          PolylineEditGeometry polylineGeometry = (PolylineEditGeometry) editGeometry;
          MultiLineEditGeometryStrategy.addEditGeometry(polylineGeometry.getAsGeometry(), editData);
        }
      }

      @Override
      public LineString getLineString() {
        return nearestLineString;
      }
    };
  }

  @Override
  public LineString removePoint(LineString lineString, int index) {
    // With two or fewer points, removing a vertex would leave fewer than two, so null is returned
    // instead of a shorter line. Example: 3 points give a 2-point line, 2 points give null.
    if (lineString.getNumPoints() <= 2) {
      return null;
    }
    return super.removePoint(lineString, index);
  }
  
  @Override
  public EditGeometry createResultGeometry(LineString lineString) {
    // Lets a null from removePoint pass through as a null edit geometry instead of reaching the
    // polyline constructor.
    if (lineString == null) {
      return null;
    }
    return super.createResultGeometry(lineString);
  }
}
