/*
 * Stand-in for oracle.sdoapi.geom.Envelope (Oracle's Spatial Java API sdoapi.jar, not served by Maven
 * Central): the bounding rectangle of a geometry.
 */
package oracle.sdoapi.geom;

public class Envelope {

  private final double minX;

  private final double minY;

  private final double maxX;

  private final double maxY;

  public Envelope(double minX, double minY, double maxX, double maxY) {
    this.minX = minX;
    this.minY = minY;
    this.maxX = maxX;
    this.maxY = maxY;
  }

  public double getMinX() {
    return minX;
  }

  public double getMinY() {
    return minY;
  }

  public double getMaxX() {
    return maxX;
  }

  public double getMaxY() {
    return maxY;
  }

  public CoordPoint getLowerLeft() {
    return new CoordPoint(minX, minY);
  }

  public CoordPoint getUpperRight() {
    return new CoordPoint(maxX, maxY);
  }
}
