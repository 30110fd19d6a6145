/*
 * Extracts the run of vertices along a LineString between two of its coordinates, trying both
 * walking directions and keeping the shorter one. getShortTrace builds a forward trace over the
 * stored vertex order and a backward trace over the array from ArrayUtilities.reverse, both
 * through createTrace, and then decideForShortTrace compares them. A trace is empty when either
 * coordinate is not found among the vertices, or when the walk would have to wrap around an open
 * line.
 */
package de.gallanix.gis.core.geometry.util;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.ArrayUtilities;

public class TraceUtilities {

  private static List<Coordinate> getForwardTrace(LineString lineString, Coordinate startCoordinate, Coordinate endCoordinate) {
    Coordinate[] coordinates = lineString.getCoordinates();
    boolean isClosed = lineString.isClosed();
    return createTrace(coordinates, startCoordinate, endCoordinate, isClosed);
  }

  private static List<Coordinate> getBackwardTrace(LineString lineString, Coordinate startCoordinate, Coordinate endCoordinate) {
    Coordinate[] coordinates = lineString.getCoordinates();
    Coordinate[] reverseCoordinates = ArrayUtilities.reverse(coordinates);
    return createTrace(reverseCoordinates, startCoordinate, endCoordinate, lineString.isClosed());
  }

  /**
   * Collects vertices from startIndex to endIndex inclusive. When end precedes or equals start,
   * only a closed line can wrap, and it skips the last vertex because that vertex repeats the
   * first. Example: ring A,B,C,D,A with start C and end B gives C,D,A,B, while an open line gives
   * an empty list.
   */
  private static List<Coordinate> createTrace(Coordinate[] coordinates, Coordinate startCoordinate, Coordinate endCoordinate,
          boolean isClosed) {
    int startIndex = JtsGeometryUtilities.indexOf(coordinates, startCoordinate);
    int endIndex = JtsGeometryUtilities.indexOf(coordinates, endCoordinate);
    List<Coordinate> trace = new ArrayList<Coordinate>();
    if (startIndex < 0 || endIndex < 0) {
      return trace;
    }
    if (startIndex < endIndex) {
      for (int index = startIndex; index <= endIndex; index++) {
        trace.add(coordinates[index]);
      }
    }
    else {
      if (isClosed) {
        for (int index = startIndex; index < coordinates.length - 1; index++) {
          trace.add(coordinates[index]);
        }
        for (int index = 0; index <= endIndex; index++) {
          trace.add(coordinates[index]);
        }
      }
    }
    return trace;
  }

  public static List<Coordinate> getShortTrace(LineString lineString, Coordinate startCoord, Coordinate newCoord,
          GeometryFactory factory) {
    List<Coordinate> forward = getForwardTrace(lineString, startCoord, newCoord);
    List<Coordinate> backward = getBackwardTrace(lineString, startCoord, newCoord);
    return decideForShortTrace(forward, backward, factory);
  }

  /**
   * An empty side loses even if the other side is empty too. Otherwise both lengths are measured
   * through the factory, and a tie keeps forward. Example: open line A,B,C,D from C to A has an
   * empty forward trace, and backward over D,C,B,A yields C,B,A.
   */
  private static List<Coordinate> decideForShortTrace(List<Coordinate> forward, List<Coordinate> backward,
          GeometryFactory factory) {
    if (forward.isEmpty()) {
      return backward;
    }
    if (backward.isEmpty()) {
      return forward;
    }
    Coordinate[] forwardTrace = forward.toArray(new Coordinate[forward.size()]);
    Coordinate[] backwardTrace = backward.toArray(new Coordinate[backward.size()]);
    double forwardLength = factory.createLineString(forwardTrace).getLength();
    double backwardLength = factory.createLineString(backwardTrace).getLength();
    return backwardLength < forwardLength ? backward : forward;
  }
}
