/*
 * Builds a JTS point from x and y or from a coordinate, backed by a BasicCoordinateSequence on the
 * shared default geometry factory.
 */
package de.gallanix.gis.gisterm.geometry;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Point;

/**
 * JTS point on the default factory.
 */
public class BasicPoint extends Point {

  public BasicPoint(double x, double y) {
    this(new Coordinate(x, y));
  }

  public BasicPoint(Coordinate coordinate) {
    super(new BasicCoordinateSequence(coordinate), JtsGeometryUtilities.getDefaultFactory());
  }
}
