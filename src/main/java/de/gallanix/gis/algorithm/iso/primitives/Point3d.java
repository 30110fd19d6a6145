package de.gallanix.gis.algorithm.iso.primitives;

/**
 * Immutable 3d point. Equal coordinates make equal points, so points can be pooled and used as
 * hash keys.
 */
public class Point3d implements IIsoPoint {

  private final double x;
  private final double y;
  private final double z;

  public Point3d(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  @Override
  public double getX() {
    return x;
  }

  @Override
  public double getY() {
    return y;
  }

  @Override
  public double getZ() {
    return z;
  }

  /**
   * Distance in the x-y plane; the height is not taken into account.
   */
  public double getDistance(Point3d other) {
    return Math.hypot(other.x - x, other.y - y);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Point3d)) {
      return false;
    }
    Point3d other = (Point3d) obj;
    return Double.compare(x, other.x) == 0
        && Double.compare(y, other.y) == 0
        && Double.compare(z, other.z) == 0;
  }

  @Override
  public int hashCode() {
    int result = Double.hashCode(x);
    result = 31 * result + Double.hashCode(y);
    return 31 * result + Double.hashCode(z);
  }

  @Override
  public String toString() {
    return "(" + x + ", " + y + ", " + z + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  }
}
