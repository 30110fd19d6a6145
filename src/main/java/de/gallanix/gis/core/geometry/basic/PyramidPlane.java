package de.gallanix.gis.core.geometry.basic;

import java.io.Serializable;

/**
 * This class describes a raster pyramid plane.
 */
public class PyramidPlane implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * The ID of the originally imported, unreduced image.
   */
  public static final int UNREDUCED_PLANEID = 0;

  /**
   * The ID representing the plane.
   */
  private final int planeID;

  /**
   * The minimum scale on which this pyramid plane is shown.
   */
  private final double minScale;

  /**
   * The maximum scale on which this pyramid plane is shown.
   */
  private final double maxScale;

  /**
   * The reduction factor of this pyramid plane.
   * For the unreduced pyramid plane this should be 1.
   */
  private final short reductionFactor;

  /**
   * The height of the tile.
   */
  private final double tileSizeNorthing;

  /**
   * The width of the tile.
   */
  private final double tileSizeEasting;

  /**
   * Creates a pyramid plane.
   * 
   * @param planeID
   *          The plane ID.
   * @param minScale
   *          The minimum scale, this plane is shown on.
   * @param maxScale
   *          The maximum scale, this plane is shown on.
   * @param reductionFactor
   *          The reduction factor.
   * @param tileSizeNorthing
   *          The tiles height.
   * @param tileSizeEasting
   *          The tiles width.
   * @throws IllegalArgumentException
   *           This exception will be thrown if plane has ID 0 but
   *           its reduction factor is not 1.
   */
  public PyramidPlane(
      int planeID,
      double minScale,
      double maxScale,
      short reductionFactor,
      double tileSizeNorthing,
      double tileSizeEasting) throws IllegalArgumentException {
    this.planeID = planeID;
    this.minScale = minScale;
    this.maxScale = maxScale;

    // Fields are already assigned, but a throw discards the object. Plane 0, the unreduced image,
    // must have factor 1. Any other plane ID accepts any factor, including 0 or negative values.
    if ((planeID == UNREDUCED_PLANEID) && (reductionFactor != 1)) {
      throw new IllegalArgumentException(
          "A reduction factor other than 1 specified for unreduced (base) pyramid plane.  Specified factor: "
              + reductionFactor + ".");
    }
    else {
      this.reductionFactor = reductionFactor;
    }

    this.tileSizeNorthing = tileSizeNorthing;
    this.tileSizeEasting = tileSizeEasting;
  }

  /**
   * Equality and hash use only planeID. Two planes with the same ID but different scales or tile
   * sizes are therefore equal and collide in sets and maps.
   */
  @Override
  public boolean equals(Object obj) {
    if ((obj instanceof PyramidPlane) == false) {
      return false;
    }
    PyramidPlane other = (PyramidPlane) obj;
    return (other.planeID == planeID);
  }

  @Override
  public int hashCode() {
    return planeID;
  }

  /**
   * Returns the ID representing this pyramid plane.
   * 
   * @return The plane ID.
   */
  public int getPlaneID() {
    return this.planeID;
  }

  /**
   * Returns the minimum scale, this plane is shown on.
   * 
   * @return The scale.
   */
  public double getMinScale() {
    return this.minScale;
  }

  /**
   * Returns the maximum scale, this pyramid plane is shown on.
   * 
   * @return The scale.
   */
  public double getMaxScale() {
    return this.maxScale;
  }

  /**
   * Returns a value, if this pyramid plane should be visible on a given scale.
   * 
   * @param scale
   *          The scale to show data on.
   * 
   * @return True, if this pyramid plane is visible at that scale, false
   *         otherwise.
   */
  public boolean isVisibleAtScale(double scale) {
    // Both bounds are inclusive. With minScale 1000 and maxScale 5000, the plane shows at exactly
    // 1000 and at exactly 5000.
    return (minScale <= scale) && (maxScale >= scale);
  }

  /**
   * Returns the reduction factor of this pyramid plane.
   * 
   * @return The reduction factor.
   */
  public int getReductionFactor() {
    // The stored short is widened to int.
    return this.reductionFactor;
  }

  /**
   * Returns the tile's height in terms of world coordinates.
   * 
   * @return The tile's height.
   */
  public double getTileSizeNorthing() {
    return this.tileSizeNorthing;
  }

  /**
   * Returns the tile's width in terms of world coordinates.
   * 
   * @return The tile's width.
   */
  public double getTileSizeEasting() {
    return this.tileSizeEasting;
  }

  /**
   * Writes to standard output, one line per field, each prefixed with left.
   */
  public void dump(String left) {
    System.out.println(left + "Plane ID = " + planeID);
    // Each scale is printed as the denominator n of 1:n.
    System.out.println(left + "Minimum scale = 1:" + minScale);
    System.out.println(left + "Maximum scale = 1:" + maxScale);
    System.out.println(left + "Reduction factor = " + reductionFactor);
    System.out.println(left + "Tile width in world coord. = " + tileSizeEasting);
    System.out.println(left + "Tile height in world coord. = " + tileSizeNorthing);
  }
}
