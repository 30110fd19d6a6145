/*
 * Stand-in for Oracle's SDO API (sdoapi.jar, not served by Maven Central): a collection of Points.
 */
package oracle.sdoapi.geom;

public class MultiPoint extends GeometryCollection {

  public MultiPoint(Point[] elements) throws InvalidGeometryException {
    super(elements);
  }
}
