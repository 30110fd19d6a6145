package gis.geometry;

/**
 * A line string treated as a ring. orientation() returns one of the three constants declared
 * below.
 */
public interface LinearRing extends LineString {

    // unknown orientation
    int UNKNOWN_ORIENTATION     =  0;

    // negative orientation
    int NEGATIVE_ORIENTATION    = -1;

    // positive orientation    
    int POSITIVE_ORIENTATION    =  1;

    // get a ring orientation code: 0 unknown, -1 negative, and 1 positive 
         
    int orientation();
    
}
