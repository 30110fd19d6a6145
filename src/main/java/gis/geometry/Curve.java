package gis.geometry;

/**
 * A one-dimensional geometry with a start point and an end point. BasicCurve computes the length
 * on the first call and then caches it.
 */
public interface Curve extends Geometry{

	/**
	 * Returns <code>true</code> if this <code>Curve</code> is Closed
	 * as defined in the OGC SFS.
	 * @return true if the 'this' Curve is Closed
	 */
        boolean isClosed();
    
	/**
	 * Returns the start of this <code>Curve</code> as defined in the OGC SFS.
	 */ 
	public Point getStartPoint();
    
	/**
	 * Returns the end of this <code>Curve</code> as defined in the OGC SFS.
	 * @return the end <code>Point</code>
	 */
	public Point getEndPoint();
    
	/**
	 * Returns the length of this <code>Curve</code> as defined in the OGC SFS.
	 * @return the length of the 'this' Curve
	 */
	public double length();
    
}
