package gis.gistermserver.abstraction;

import java.io.Serializable;

/**
 * A pyramid plane contains a image of a raster image at one resolution level of
 * the pyramid.<br>
 * <br>
 * In order to speed up scrolling and map rendering performance large raster
 * images are split in several pyramid planes. Each pyramid plane resembles the
 * same subject as the original raster but in different resolution. Therefore
 * several layouts are possible. GISTERM always shows the raster files in the
 * best resolution.
 * 
 * 
 */
public class PyramidPlane implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Constant for the plane ID of the highest resolution contained in the source
   * table.
   */
  public static final int UNREDUCED_PLANEID = 0;

  /**
   * planeID is the only identity used. equals and hashCode ignore scales, factor and tile sizes.
   */
  private final int planeID;

  private final double minScale;
  private final double maxScale;

  /**
   * Reduction factor relative to the unreduced pyramid plane
   */
  private final short reductionFactor;

  /**
   * Tile size in world coordinates (vertical)
   */
  private final double tileSizeNorthing;

  /**
   * Tile size in world coordinates (horizontal)
   */
  private final double tileSizeEasting;

  /**
   * Constructor
   * 
   * @param planeID A number which identifies the layer (plane)
   * @param minScale minimum scale level at which the pyramid plane will be
   * rendered
   * @param maxScale maximum scale level at which the pyramid plane will be
   * rendered
   * @param reductionFactor The reduction factor relative to pyramid plane 0. The
   * value <em>must</em> be 1 if <b>planeID</b> equals UNREDUCED_PLANEID.
   * @param tileSizeNorthing Tile height in world coordinates. A value of 0.0 is
   * allowed (for simple single tile pyramid planes).
   * @param tileSizeEasting Tile width in world coordinates. A value of 0.0 is
   * allowed (for simple single tile pyramid planes).
   */
  public PyramidPlane(final int planeID, final double minScale,
   final double maxScale, final short reductionFactor,
   final double tileSizeNorthing, final double tileSizeEasting)
   throws IllegalArgumentException {

    this.planeID = planeID;

    this.minScale = minScale;
    this.maxScale = maxScale;

    // Only the unreduced plane's factor is checked. Factors for other plane IDs are stored as
    // given.
    if ((planeID == PyramidPlane.UNREDUCED_PLANEID) && (reductionFactor != 1)) {
      throw new IllegalArgumentException (
       "A reduction factor other than 1 specified for unreduced (base)" +
       " pyramid plane.  Specified factor: " + reductionFactor + ".");
    }

    this.reductionFactor = reductionFactor;

    this.tileSizeNorthing = tileSizeNorthing;
    this.tileSizeEasting = tileSizeEasting;
  }

  /**
   * Two planes with the same ID are equal even when their scale ranges differ, so collections
   * treat them as duplicates.
   */
  @Override
  public boolean equals(final Object obj) {

    if (!(obj instanceof PyramidPlane)) {
      return false;
    }

    final PyramidPlane other = (PyramidPlane)obj;
    return other.planeID == this.planeID;
  }

  @Override
  public int hashCode() {
    return this.planeID;
  }

  public int getPlaneID() {
    return planeID;
  }

  public double getMinScale() {
    return minScale;
  }

  public double getMaxScale() {
    return maxScale;
  }

  /**
   * Both bounds are inclusive. With min 1000 and max 5000, the scales 1000 and 5000 are both
   * visible. If minScale is greater than maxScale, the plane is never visible.
   */
  public boolean isVisibleAtScale(final double scale) {
    return (minScale <= scale) && (maxScale >= scale);
  }

  /**
   * The stored short is widened to int.
   */
  public int getReductionFactor() {
    return reductionFactor;
  }

  public double getTileSizeNorthing() {
    return tileSizeNorthing;
  }

  public double getTileSizeEasting() {
    return tileSizeEasting;
  }

  /**
   * Writes to standard output, prefixing every line with left so nested dumps can be indented. The
   * scales are printed as 1:n denominators.
   */
  public void dump(final String left) {
    System.out.println(left + "Plane ID = " + this.planeID);
    System.out.println(left + "Minimum scale = 1:" + this.minScale);
    System.out.println(left + "Maximum scale = 1:" + this.maxScale);
    System.out.println(left + "Reduction factor = " + this.reductionFactor);
    System.out.println(left + "Tile width in world coord. = " + this.tileSizeEasting);
    System.out.println(left + "Tile height in world coord. = " + this.tileSizeNorthing);
  }
}
