/*
 * Stand-in for Oracle's SDO API (sdoapi.jar, not served by Maven Central): an axis-parallel bounding rectangle.
 */
package oracle.sdoapi.geom;

public class Envelope {

  private final double minX;

  private final double minY;

  private final double maxX;

  private final double maxY;

  /** the envelope of two corners given in any order */
  public Envelope(double x1, double y1, double x2, double y2) {
    minX = Math.min(x1, x2);
    minY = Math.min(y1, y2);
    maxX = Math.max(x1, x2);
    maxY = Math.max(y1, y2);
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

  /** the smallest envelope holding this one and the other */
  public Envelope expand(Envelope other) {
    return new Envelope(Math.min(minX, other.minX), Math.min(minY, other.minY), Math.max(maxX, other.maxX),
        Math.max(maxY, other.maxY));
  }

  @Override
  public String toString() {
    return "[" + minX + ", " + minY + " - " + maxX + ", " + maxY + "]";
  }
}
