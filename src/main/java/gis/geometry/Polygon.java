package gis.geometry;

import java.util.Iterator;

/**
 * A surface bounded by one exterior ring and any number of interior rings, all typed as
 * LineString.
 */
public interface Polygon extends Surface {

    // return the total number the interior rings
    int getNumInteriorRings();

    // get the iterator for traversal of the interior rings
    Iterator getInteriorRings();
    
    // return a linear ring in the i-th position of the polygon
    LineString getInteriorRing( int i );
    
    // return the exterior polygon
    LineString getExteriorRing();

}
