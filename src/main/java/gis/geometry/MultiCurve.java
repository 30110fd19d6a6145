package gis.geometry;

/**
 * A collection of curves with a closed flag and a total length. BasicGeometryCollection.length
 * adds this length for one-dimensional members.
 */
public interface MultiCurve extends GeometryCollection {

/**
 * The value of this <code>MultiCurve</code> is <code>true</code> if
 * and only if the elements of this
 * <code>MultiCurve</code> are closed. The <code>MultiCurve</code>
 * is closed if the <code>Point</code>s from which it is constructed have the
 * same coordinate values.
 * @return true if this MultiCurve is closed
 */

    boolean isClosed();
    
    /**
     * Returns the Geometry length of this <code>MultiCurve</code>.
     * @return the length of the 'this' Geometry.
     */
    double length();
	
}
