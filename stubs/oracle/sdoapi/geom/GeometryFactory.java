/*
 * Stand-in for Oracle's SDO API (sdoapi.jar, not served by Maven Central): builds geometries in the factory's spatial reference.
 */
package oracle.sdoapi.geom;

import oracle.sdoapi.sref.SpatialReference;

public class GeometryFactory {

  private SpatialReference spatialReference;

  public SpatialReference getSpatialReference() {
    return spatialReference;
  }

  /** the spatial reference given to the geometries created from now on */
  public void setSpatialReference(SpatialReference spatialReference) {
    this.spatialReference = spatialReference;
  }

  public Point createPoint(double x, double y) throws InvalidGeometryException {
    return withReference(new Point(x, y));
  }

  /** a line string of the interleaved coordinates x0, y0, x1, y1, ... */
  public LineString createLineString(double[] xy) throws InvalidGeometryException {
    return withReference(new LineString(xy));
  }

  public Polygon createPolygon(CurveString exteriorRing, CurveString[] interiorRings)
      throws InvalidGeometryException {
    return withReference(new Polygon(exteriorRing, interiorRings));
  }

  /**
   * A collection of the geometries: a MultiPoint, MultiLineString or MultiPolygon when all elements
   * are of that type, else a plain GeometryCollection.
   */
  public Geometry createGeometryCollection(Geometry[] geometries) throws InvalidGeometryException {
    if (geometries != null && geometries.length > 0) {
      if (allOf(geometries, Point.class)) {
        return withReference(new MultiPoint(copy(geometries, new Point[geometries.length])));
      }
      if (allOf(geometries, LineString.class)) {
        return withReference(new MultiLineString(copy(geometries, new LineString[geometries.length])));
      }
      if (allOf(geometries, Polygon.class)) {
        return withReference(new MultiPolygon(copy(geometries, new Polygon[geometries.length])));
      }
    }
    return withReference(new GeometryCollection(geometries));
  }

  private static boolean allOf(Geometry[] geometries, Class<?> type) {
    for (Geometry geometry : geometries) {
      if (!type.isInstance(geometry)) {
        return false;
      }
    }
    return true;
  }

  private static <T> T[] copy(Geometry[] geometries, T[] target) {
    System.arraycopy(geometries, 0, target, 0, geometries.length);
    return target;
  }

  private <G extends Geometry> G withReference(G geometry) {
    geometry.setSpatialReference(spatialReference);
    return geometry;
  }
}
