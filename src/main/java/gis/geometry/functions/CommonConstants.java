package gis.geometry.functions;

/** Provides a collection of commonly-used constants for geometric ranges.
 */
public interface CommonConstants 
{
   // values from intersect()
   public static final int 	DONT_INTERSECT = 0,
                                DO_INTERSECT = DONT_INTERSECT + 1,
                                COLLINEAR = DO_INTERSECT + 1,
                                COINCIDE = COLLINEAR + 1,
                                DO_INTERSECT2=COINCIDE+1;

   /**
    * TWOPI is a full turn in radians.
    */
   public static final double 	PI = Math.PI,
                                TWOPI = PI + PI;
   /**
    * Array indexes matching the northing-then-easting order of BufferPoint.coordinates().
    */
   public static final int 	N = 0,
                                E = N+1;

}
