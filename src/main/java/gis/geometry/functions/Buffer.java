package gis.geometry.functions;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;

import java.util.Vector;

/**
 * Buffers of points, lines and rings, computed with the JTS buffer operation. Vertices are passed
 * and returned as two rows of equal length (first and second coordinate); arcs are approximated
 * within the given tolerance.
 */
public final class Buffer {

  private static final GeometryFactory FACTORY = new GeometryFactory();

  /** boundary type: buffer the area a closed ring encloses, not only its line */
  public static final int BOUNDARY_AREA = 1;

  private Buffer() {
  }

  /**
   * The buffer of a point: one closed ring.
   *
   * @return the ring's vertices, two rows
   * @throws IllegalArgumentException if the distance is not positive
   */
  public static double[][] create(double x, double y, double distance, double tolerance,
      boolean toleranceIsRelative) {
    if (distance <= 0) {
      throw new IllegalArgumentException("Buffer distance must be positive, was " + distance); //$NON-NLS-1$
    }
    Geometry point = FACTORY.createPoint(new Coordinate(x, y));
    Polygon buffer = (Polygon) point.buffer(distance, quadrantSegments(distance, tolerance, toleranceIsRelative));
    return toRows(buffer.getExteriorRing());
  }

  /**
   * The buffer of a line or ring.
   *
   * @param vertices two rows of coordinates
   * @param orientation orientation of a closed ring (non zero), 0 for an open line
   * @param boundaryType {@link #BOUNDARY_AREA} to buffer the area of a closed ring; otherwise only
   *          the line is buffered
   * @param flags reserved, 0
   * @return the boundaries of the buffer: for each part its outer ring, then its holes
   * @throws IllegalArgumentException if the vertices are not two rows of equal length of at least
   *           two points
   */
  public static Vector<double[][]> create(double[][] vertices, double distance, double tolerance,
      boolean toleranceIsRelative, int orientation, int boundaryType, int flags) {
    if (vertices == null || vertices.length != 2 || vertices[0].length != vertices[1].length
        || vertices[0].length < 2) {
      throw new IllegalArgumentException("Buffer needs two rows of at least two coordinates"); //$NON-NLS-1$
    }
    Coordinate[] coordinates = new Coordinate[vertices[0].length];
    for (int i = 0; i < coordinates.length; i++) {
      coordinates[i] = new Coordinate(vertices[0][i], vertices[1][i]);
    }
    boolean closed = coordinates.length >= 4 && coordinates[0].equals2D(coordinates[coordinates.length - 1]);
    Geometry geometry = closed && orientation != 0 && boundaryType == BOUNDARY_AREA
        ? FACTORY.createPolygon(FACTORY.createLinearRing(coordinates), null)
        : FACTORY.createLineString(coordinates);
    Geometry buffer = geometry.buffer(distance, quadrantSegments(distance, tolerance, toleranceIsRelative));
    Vector<double[][]> boundaries = new Vector<double[][]>();
    for (int i = 0; i < buffer.getNumGeometries(); i++) {
      Polygon polygon = (Polygon) buffer.getGeometryN(i);
      boundaries.addElement(toRows(polygon.getExteriorRing()));
      for (int j = 0; j < polygon.getNumInteriorRing(); j++) {
        boundaries.addElement(toRows(polygon.getInteriorRingN(j)));
      }
    }
    return boundaries;
  }

  /**
   * Segments per quarter circle such that a chord deviates from the arc by at most the tolerance
   * (relative to the distance, or absolute); 8 without a tolerance.
   */
  private static int quadrantSegments(double distance, double tolerance, boolean toleranceIsRelative) {
    double relative = toleranceIsRelative ? tolerance : tolerance / Math.abs(distance);
    if (!(relative > 0) || relative >= 1) {
      return 8;
    }
    double angle = 2 * Math.acos(1 - relative);
    return (int) Math.max(1, Math.min(64, Math.ceil((Math.PI / 2) / angle)));
  }

  private static double[][] toRows(LineString ring) {
    Coordinate[] coordinates = ring.getCoordinates();
    double[][] rows = new double[2][coordinates.length];
    for (int i = 0; i < coordinates.length; i++) {
      rows[0][i] = coordinates[i].x;
      rows[1][i] = coordinates[i].y;
    }
    return rows;
  }
}
