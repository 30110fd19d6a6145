/*
 * Finds the vertices to walk from one coordinate of a geometry to another along its outline,
 * returned as points without the start coordinate. Collections are searched part by part and the
 * first part that yields a trace wins. An empty array means no trace was found.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.core.geometry.util.LineStringExtractor;
import de.gallanix.gis.core.geometry.util.TraceUtilities;
import de.gallanix.gis.gisterm.geometry.JtsGeometryUtilities;

import java.util.List;

import net.gallanix.commons.core.util.CollectionUtilities;

public class TraceResolver implements ITraceResolver {

  @Override
  public Point[] getTrace(Geometry geometry, Coordinate geometryCoord, Coordinate newCoord) {
    if (geometry instanceof GeometryCollection) {
      final GeometryCollection collection = (GeometryCollection) geometry;
      for (int geometryIndex = 0; geometryIndex < collection.getNumGeometries(); geometryIndex++) {
        final Geometry subGeometry = collection.getGeometryN(geometryIndex);
        // Recursion handles nested collections; parts that do not contain both coordinates return
        // empty and are skipped.
        final Point[] course = getTrace(subGeometry, geometryCoord, newCoord);
        if (course.length > 0) {
          return course;
        }
      }
      return new Point[0];
    }
    final Coordinate[] coordinates = geometry.getCoordinates();
    final int startIndex = JtsGeometryUtilities.indexOf(coordinates, geometryCoord);
    final int targetIndex = JtsGeometryUtilities.indexOf(geometry.getCoordinates(), newCoord);
    // Both coordinates must be vertices of this geometry, otherwise no trace is attempted.
    if (startIndex < 0 || targetIndex < 0) {
      return new Point[0];
    }
    final GeometryFactory factory = geometry.getFactory();
    final CoordinateToPointTransformer pointTransformer = new CoordinateToPointTransformer(factory);
    // The first line string on which getShortTrace returns a non-empty path is used.
    for (LineString lineString : new LineStringExtractor().getLineStrings(geometry)) {
      final List<Coordinate> trace = TraceUtilities.getShortTrace(lineString, geometryCoord, newCoord, factory);
      if (trace.isEmpty()) {
        continue;
      }
      // Drops the start coordinate so the result begins at the next vertex.
      trace.remove(geometryCoord);
      final List<Point> points = CollectionUtilities.transform(trace, pointTransformer);
      return points.toArray(new Point[points.size()]);
    }
    return new Point[0];
  }
}
