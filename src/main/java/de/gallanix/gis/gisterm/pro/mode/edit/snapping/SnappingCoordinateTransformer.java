/*
 * Turns screen positions into world points for editing, preferring a snapped point over the plain
 * inverse transformation. For a sequence of clicks it can also trace along a nearby geometry from
 * the previous point to the snapped one. The trace path comes from an ITraceResolver.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.snapping;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.gis.gisterm.pro.mode.coordinate.IScreenCoordinateTransformer;

import java.awt.geom.Point2D;

public class SnappingCoordinateTransformer implements IScreenCoordinateTransformer {

  private final ISnappingResolver configuration;
  private final ITraceResolver traceResolver;

  public SnappingCoordinateTransformer(ISnappingResolver configuration) {
    // Uses a new TraceResolver when no trace resolver is given.
    this(configuration, new TraceResolver());
  }

  public SnappingCoordinateTransformer(ISnappingResolver configuration, ITraceResolver traceFinder) {
    this.configuration = configuration;
    this.traceResolver = traceFinder;
  }

  @Override
  public Point getWorldCoordinate(ITransformation transformation, java.awt.Point screenCoordinate) {

    Point snapPoint = configuration.getSnapPoint(transformation, screenCoordinate);
    if (snapPoint != null) {
      return snapPoint;
    }

    // No snap target in reach: fall back to the unsnapped inverse transformation.
    return transformation.retransform(screenCoordinate);
  }

  @Override
  public Point[] getWorldCoordinates(Point2D lastPoint, ITransformation transformation,
      java.awt.Point screenCoord) {

    Point snapPoint = configuration.getSnapPoint(transformation, screenCoord);
    if (snapPoint == null) {
      return new Point[] { transformation.retransform(screenCoord) };
    }
    // Tracing needs both a previous point and the trace-outline option; otherwise the snap point
    // alone is returned.
    if (lastPoint == null || !configuration.isTraceOutline()) {
      return new Point[] { snapPoint };
    }

    Coordinate start = new Coordinate(lastPoint.getX(), lastPoint.getY());
    Coordinate end = snapPoint.getCoordinate();
    Geometry[] geometriesNear = configuration.getGeometriesNear(screenCoord, transformation);
    // Geometries are tried in the order returned, and the first non-empty trace replaces the
    // single snap point. If none gives a trace, the snap point alone is returned.
    for (Geometry geometry : geometriesNear) {
      Point[] coordinates = traceResolver.getTrace(geometry, start, end);
      if (coordinates.length > 0) {
        return coordinates;
      }
    }
    return new Point[] { snapPoint };
  }
}
