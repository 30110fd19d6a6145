/*
 * Line-string edit behaviour shared by polyline strategies. It chooses where a new vertex goes,
 * draws the drag preview as an XOR polyline, writes single vertices in place, and wraps a finished
 * line string as a polyline edit geometry. createDisplayGeometry first runs the inherited group
 * move on the context's edit copy and only then converts that copy to screen coordinates.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.LineSegment;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.mode.DisplayModeUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PolylineEditGeometry;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

import gis.gisterm.gcore.Polyline;
import gis.gisterm.gcore.display.util.PolylineXorGraphicsObject;

public abstract class AbstractLineGeometryEditStrategy extends AbstractGeometryEditStrategy {

  @Override
  public int calculateAdditionIndex(LineString lineString, Point worldPoint) {
    int insertIndex = JtsGeometryUtilities.getNearestLineStartIndex(lineString, worldPoint) + 1;
    // If the nearest start index plus one is not the point count, the new vertex goes right after
    // that index. Otherwise both ends are compared: a point closer to the start is prepended at
    // index 0, else it is appended at the point count. Example: with the start at (0,0), the end
    // at (10,0) and a click at (1,1), the start distance is about 1.41 and the end distance about
    // 9.06, so index 0 is returned.
    if (insertIndex != lineString.getNumPoints()) {
      return insertIndex;
    }
    Point polylineStart = lineString.getPointN(0);
    Point polylineEnd = lineString.getPointN(lineString.getNumPoints() - 1);
    double distanceToStart = new LineSegment(worldPoint.getCoordinate(), polylineStart.getCoordinate()).getLength();
    double distanceToEnd = new LineSegment(worldPoint.getCoordinate(), polylineEnd.getCoordinate()).getLength();
    // A tie between the two distances falls to the end, so the vertex is appended.
    if (distanceToStart < distanceToEnd) {
      return 0;
    }
    return lineString.getNumPoints();
  }

  @Override
  public IXorGraphicsObject createDisplayGeometry(IEditGeometryContext context, Point destination) {
    return new PolylineXorGraphicsObject(createPolyline(context, destination), context.getXorOptions());
  }

  /**
   * The world coordinates of the moved edit copy are passed through the context's transformation
   * to get the screen polyline used for the preview.
   */
  private Polyline createPolyline(IEditGeometryContext context, Point destination) {
    LineString lineString = setPoint(context, destination);
    return DisplayModeUtilities.createScreenPolyline(JtsGeometryUtilities.getXs(lineString),
        JtsGeometryUtilities.getYs(lineString), context.getTransformation());
  }

  @Override
  protected LineString setPoint(LineString lineString, int pointIndex, Point destination) {
    JtsGeometryUtilities.setPoint(lineString, pointIndex, destination);
    return lineString;
  }

  @Override
  public EditGeometry createResultGeometry(LineString lineString) {
    return new PolylineEditGeometry(lineString);
  }

  @Override
  public LineString removePoint(LineString lineString, int index) {
    return JtsGeometryUtilities.removePoint(lineString, index);
  }
}
