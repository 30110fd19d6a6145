/*
 * Stand-in for Oracle's SDO API (sdoapi.jar, not served by Maven Central): a collection of LineStrings.
 */
package oracle.sdoapi.geom;

public class MultiLineString extends GeometryCollection {

  public MultiLineString(LineString[] elements) throws InvalidGeometryException {
    super(elements);
  }
}
