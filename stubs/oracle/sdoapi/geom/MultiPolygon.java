/*
 * Stand-in for Oracle's SDO API (sdoapi.jar, not served by Maven Central): a collection of Polygons.
 */
package oracle.sdoapi.geom;

public class MultiPolygon extends GeometryCollection {

  public MultiPolygon(Polygon[] elements) throws InvalidGeometryException {
    super(elements);
  }
}
