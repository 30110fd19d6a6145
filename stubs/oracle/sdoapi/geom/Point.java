/*
 * Stand-in for oracle.sdoapi.geom.Point (Oracle's Spatial Java API sdoapi.jar, not served by Maven
 * Central): a point.
 */
package oracle.sdoapi.geom;

public interface Point extends Geometry {

  public double getX();

  public double getY();
}
