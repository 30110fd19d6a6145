/*
 * Collects measured points and one optional trailing temporary point, and turns them into a line
 * string. Fixed points accumulate through addPoint. The temporary point is replaced on each
 * setTemporaryPoint call and is appended last only when the line is built. reset clears both.
 */
package de.gallanix.gis.gisterm.pro.mode.measure.data;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.impl.CoordinateArraySequence;

import de.gallanix.gis.gisterm.geometry.BasicLineString;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class MeasurementData {

  /**
   * Holds the Coordinate of each added point, not the Point itself.
   */
  private final List points = new ArrayList();
  private Point temporaryPoint;

  public synchronized void setTemporaryPoint(Point point) {
    Ensure.ensureNotNull(point);
    this.temporaryPoint = point;
  }

  public synchronized void addPoint(Point point) {
    points.add(point.getCoordinate());
  }

  synchronized public void reset() {
    points.clear();
    temporaryPoint = null;
  }

  public LineString getLineString() {
    Coordinate[] coordinates = getAllCoordinates();
    // A single coordinate is doubled so the line still has two vertices: one click at (3,4) yields
    // the line (3,4)-(3,4). An empty array is passed on unchanged.
    if (coordinates.length == 1) {
      coordinates = new Coordinate[] { coordinates[0], coordinates[0] };
    }
    return new BasicLineString(new CoordinateArraySequence(coordinates));
  }

  private Coordinate[] getAllCoordinates() {
    if (temporaryPoint != null) {
      // Copies the list so the temporary coordinate is never stored among the fixed points.
      final List tempCoordinates = new ArrayList(points);
      tempCoordinates.add(temporaryPoint.getCoordinate());
      final Coordinate[] coordinates = new Coordinate[tempCoordinates.size()];
      return (Coordinate[])tempCoordinates.toArray(coordinates);
    }
    final Coordinate[] coordinates = new Coordinate[points.size()];
    return (Coordinate[])points.toArray(coordinates);
  }

}
