package gis.gistermserver.gisfunc;

/**
 * Constants for several generic classes
 *
 */
public interface CommonConstants
{
  /*--------------------------------------------------------
   * Intersection relation descriptors 
   * (used to see what kind of intersection occurs)
   *--------------------------------------------------------*/
  public static final int DONT_INTERSECT = 0;
  public static final int DO_INTERSECT = 1;
  public static final int COLLINEAR = 2;
  public static final int COINCIDE = 3;
  public static final int DO_INTERSECT2 = 4;

  /*--------------------------------------------------------
   * Define mathematical constants.
   *--------------------------------------------------------*/
  public static final double PI = Math.PI;
  /**
   * Full circle in radians.
   */
  public static final double TWOPI = 2.0 * PI;

  /*--------------------------------------------------------
   * PointND lexicographic compare indices
   *--------------------------------------------------------*/
  public static final int N = 0;
  /**
   * Indices into BufferPoint.coordinates(): [0] is northing, [1] is easting.
   */
  public static final int E = 1;
}
