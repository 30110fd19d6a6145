/*
 * Stand-in for oracle.sdoapi.geom.CoordPoint (Oracle's Spatial Java API sdoapi.jar, not served by Maven
 * Central): a coordinate pair.
 */
package oracle.sdoapi.geom;

public class CoordPoint {

  private final double x;

  private final double y;

  public CoordPoint(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }
}
