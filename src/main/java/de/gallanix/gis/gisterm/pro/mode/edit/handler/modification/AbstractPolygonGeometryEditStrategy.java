/*
 * Polygon variant of the edit strategy, working on a ring held as a closed line string whose first
 * and last vertices coincide. It keeps that closure when vertices move or are removed, closes the
 * screen preview polyline, and turns the finished ring into a polygon edit geometry.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.handler.modification;

import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;
import de.gallanix.gis.gisterm.pro.mode.DisplayModeUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.EditGeometry;
import de.gallanix.gis.gisterm.pro.mode.edit.geometry.PolygonEditGeometry;
import de.gallanix.smartgraphics.util.xor.IXorGraphicsObject;

import gis.gisterm.gcore.Polyline;
import gis.gisterm.gcore.display.util.PolylineXorGraphicsObject;

public abstract class AbstractPolygonGeometryEditStrategy extends AbstractGeometryEditStrategy {

  @Override
  public int calculateAdditionIndex(LineString lineString, Point worldPoint) {
    // Always inserts right after the nearest segment start; a ring has no open ends, so the
    // endpoint comparison used for open lines is not needed.
    return JtsGeometryUtilities.getNearestLineStartIndex(lineString, worldPoint) + 1;
  }

  @Override
  public EditGeometry createResultGeometry(LineString lineString) {
    return new PolygonEditGeometry(JtsGeometryUtilities.createPolygon(lineString));
  }

  @Override
  public IXorGraphicsObject createDisplayGeometry(IEditGeometryContext context, Point destination) {
    return new PolylineXorGraphicsObject(createPolyline(context, destination), context.getXorOptions());
  }

  private Polyline createPolyline(IEditGeometryContext context, Point destination) {
    LineString lineString = setPoint(context, destination);
    Polyline polyline = DisplayModeUtilities.createScreenPolyline(JtsGeometryUtilities.getXs(lineString),
        JtsGeometryUtilities.getYs(lineString), context.getTransformation());
    // The preview polyline is closed so that it is drawn as a ring, like the resulting polygon.
    polyline.close();
    return polyline;
  }

  @Override
  protected LineString setPoint(LineString lineString, int pointIndex, Point destination) {
    // Index 0 and the last index are the same ring vertex, so moving either writes both and the
    // ring stays closed. Example: in a 5-point ring, moving index 4 also moves index 0.
    if (isFirstPoint(pointIndex) || isLastPoint(lineString, pointIndex)) {
      JtsGeometryUtilities.setPoint(lineString, 0, destination);
      JtsGeometryUtilities.setPoint(lineString, lineString.getNumPoints() - 1, destination);
    }
    else {
      JtsGeometryUtilities.setPoint(lineString, pointIndex, destination);
    }
    return lineString;
  }

  @Override
  public LineString removePoint(LineString lineString, int index) {
    // An interior vertex is removed directly, since it is not shared with another index.
    if (!isFirstPoint(index) && !isLastPoint(lineString, index)) {
      return JtsGeometryUtilities.removePoint(lineString, index);
    }
    else {
      // For the shared start/end vertex, the last point is dropped and index 0 is overwritten with
      // the new end point to close the ring again. Example: A,B,C,D,A loses its last A to give
      // A,B,C,D, then index 0 becomes D, giving D,B,C,D, so A is gone.
      LineString string = JtsGeometryUtilities.removePoint(lineString, lineString.getNumPoints() - 1);
      JtsGeometryUtilities.setPoint(string, 0, string.getEndPoint());
      return string;
    }
  }

  private boolean isLastPoint(LineString lineString, int pointIndex) {
    return pointIndex == lineString.getNumPoints() - 1;
  }

  private boolean isFirstPoint(int pointIndex) {
    return pointIndex == 0;
  }
}
