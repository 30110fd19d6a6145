/*
 * Stand-in for Oracle's SDO API (sdoapi.jar, not served by Maven Central): a point.
 */
package oracle.sdoapi.geom;

public class Point extends Geometry {

  private final double x;

  private final double y;

  public Point(double x, double y) {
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
  public Envelope getEnvelope() {
    return new Envelope(x, y, x, y);
  }
}
