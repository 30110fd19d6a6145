package gis.geometry;

/**
 * A curve made of an ordered sequence of points, readable one at a time or as coordinate arrays.
 */
public interface LineString extends Curve {

    // return the total number of the points in the LineString
    public int getNumPoints();

    // get the point at the i-th position of the LineString
    public Point getPoint( int i );

    // get the X coordinates of the points as a array
    public double [] getXArray();

    // get the Y coordinates of the points as a array
    public double [] getYArray();

}
