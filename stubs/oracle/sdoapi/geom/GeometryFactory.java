/*
 * Stand-in for oracle.sdoapi.geom.GeometryFactory (Oracle's Spatial Java API sdoapi.jar, not served by Maven
 * Central): creates geometries in a spatial reference system.
 */
package oracle.sdoapi.geom;

import oracle.sdoapi.sref.SpatialReference;

public interface GeometryFactory {

  public Point createPoint(double x, double y) throws InvalidGeometryException;

  /**
   * @param xy the coordinates, x and y alternating
   */
  public LineString createLineString(double[] xy) throws InvalidGeometryException;

  public Polygon createPolygon(LineString exterior, LineString[] interiors) throws InvalidGeometryException;

  /**
   * @return a MultiPoint, MultiLineString or MultiPolygon if all elements are of that kind
   */
  public GeometryCollection createGeometryCollection(Geometry[] elements) throws InvalidGeometryException;

  public SpatialReference getSpatialReference();

  public void setSpatialReference(SpatialReference spatialReference);
}
