/*
 * Stand-in for oracle.sdoapi.geom.Polygon (Oracle's Spatial Java API sdoapi.jar, not served by Maven
 * Central): a polygon: the exterior ring first, then the holes.
 */
package oracle.sdoapi.geom;

public interface Polygon extends Geometry {

  public int getNumRings();

  public CurveString[] getRingArray();
}
