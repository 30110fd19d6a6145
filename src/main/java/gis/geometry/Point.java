package gis.geometry;

/**
 * A zero-dimensional geometry holding a single X and a single Y coordinate.
 */
public interface Point extends Geometry {

    // get the X value 
    double getX();
    
    // get the Y value 
    double getY();
    
}
