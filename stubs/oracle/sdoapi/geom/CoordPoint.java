/*
 * Stand-in for Oracle's SDO API (sdoapi.jar, not served by Maven Central): a coordinate (x, y).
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

  @Override
  public String toString() {
    return "(" + x + ", " + y + ")";
  }
}
