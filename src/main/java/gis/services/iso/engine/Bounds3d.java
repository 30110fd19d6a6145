package gis.services.iso.engine;

/**
 * An axis parallel box in three dimensions, grown by adding points.
 */
public class Bounds3d {

  private double minX, minY, minZ, maxX, maxY, maxZ;

  /**
   * An empty box at the origin; set its limits before use.
   */
  public Bounds3d() {
  }

  /**
   * The box holding just the point.
   */
  public Bounds3d(double x, double y, double z) {
    minX = maxX = x;
    minY = maxY = y;
    minZ = maxZ = z;
  }

  /**
   * Grows the box to hold the point.
   */
  public void add(double x, double y, double z) {
    minX = Math.min(minX, x);
    maxX = Math.max(maxX, x);
    minY = Math.min(minY, y);
    maxY = Math.max(maxY, y);
    minZ = Math.min(minZ, z);
    maxZ = Math.max(maxZ, z);
  }

  public double getMinX() {
    return minX;
  }

  public void setMinX(double minX) {
    this.minX = minX;
  }

  public double getMaxX() {
    return maxX;
  }

  public void setMaxX(double maxX) {
    this.maxX = maxX;
  }

  public double getMinY() {
    return minY;
  }

  public void setMinY(double minY) {
    this.minY = minY;
  }

  public double getMaxY() {
    return maxY;
  }

  public void setMaxY(double maxY) {
    this.maxY = maxY;
  }

  public double getMinZ() {
    return minZ;
  }

  public void setMinZ(double minZ) {
    this.minZ = minZ;
  }

  public double getMaxZ() {
    return maxZ;
  }

  public void setMaxZ(double maxZ) {
    this.maxZ = maxZ;
  }
}
