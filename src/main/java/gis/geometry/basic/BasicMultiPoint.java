package gis.geometry.basic;

import gis.geometry.Envelope;
import gis.geometry.Geometry;
import gis.geometry.MultiPoint;
import gis.geometry.Point;

import java.util.Iterator;
import java.util.List;

/** A class for multi-points.
 * See extended comments for {@link BasicMultiSurface}
 * because almost all assumptions made during the design there are
 * applicable also for this class.
*/
public class BasicMultiPoint extends BasicGeometryCollection
                             implements MultiPoint {


    /* ===========================================================
       Attributes and constants
       =========================================================== */

    /** Flag <code>is_simple</code>.
     * Posible values: 0 (not instantiated)
     * 1 (is simple) 2 (is not simple).
    */
    private int is_simple = 0;



    /* ===========================================================
       public methods
       =========================================================== */

    /** Basic constructor.
     * @param bBox bounding box enclosing the geometric object
     * @param points list points that must be part of this MultiPoint.
     * Accepting that it is possible to pass points <code>== null</code>
     * and bBox <code>== null</code>.
     * @throws IllegalArgumentException some geometries in the vector
     * <code>points</code> are not instances of {@link Point}.
    */
    public BasicMultiPoint(Envelope bBox, List points)
			   throws IllegalArgumentException {
	// Elements only need to implement Point, not a specific class. The first element that does not
	// makes construction throw.
	super(bBox,points);
	Iterator i = this.getGeometries();
	while(i.hasNext())
	    if(!(i.next() instanceof Point))
		throw new IllegalArgumentException(
"Only Point geometries are allowed"
+"for a BasicMultiPoint geometry.");
    }


    /** Constructor with no argument for bounding box.
     * @param points list points that must be part of this MultiPoint.
     * Accepting that it is possible to pass points <code>== null</code>.
     * @throws IllegalArgumentException some geometries in the vector
     * <code>points</code> are not instances of {@link Point}.
    */
    public BasicMultiPoint(List points)
			   throws IllegalArgumentException {
	this(null,points);
    }


    /** Check if this MultiPoint is simple.
     * This MultiPoint is simple if it does not have repeated points.
     * @return <code>true</code> if this MultiPoint has no repeated points.
    */
    public boolean isSimple() {
        // Each distinct pair is compared once, so the cost grows with the square of the point
        // count. The answer is cached in is_simple.
        if(is_simple == 0) {
	    Iterator outer = this.getGeometries();
	    int outerIndex = 0;
	    // An empty collection never enters the loop and counts as simple.
	    while(outer.hasNext()) {
		Point p = (Point)outer.next();
		// compare only with the points following p
		Iterator inner = this.getGeometries();
		// Skips outerIndex + 1 elements so that inner starts just after p. With three points, p0
		// is compared with p1 and p2, p1 with p2, and p2 with none.
		for(int k=0;k<=outerIndex && inner.hasNext();k++)
		    inner.next();
		while(inner.hasNext()) {
		    // Repeats are judged by Point.equals; a single match makes the collection non-simple.
		    if(p.equals((Point)inner.next())) {
			 is_simple = 2;
			 return false;
		    }
		}
		outerIndex++;
	    }
	    // if the execution reaches this point no repeated points have
	    // been found
	    is_simple = 1;
	}
	// else return the last evaluation
	return is_simple == 1;
    }


    /** Return the value of the dimension of the geometric object.
     * @return 0.
    */
    public int getDimension() {
        // Points have no extent, so dimension, area and length are all 0.
        return 0;
    }


    /** Return the area of this geometric object.
     * @return 0.
    */
    public double area() {
        return 0.0;
    }


    /** Return curve length.
     * @return 0.
    */
    public double length() {
        return 0.0;
    }


    /** Return the closure of the combinatorial boundary of this geometry.
     * The boundary of a {@link BasicMultiPoint} is always undefined
     * since a {@link BasicMultiPoint} has no points in its boundary.
     * Calling this method throws always a RuntimeException.
     * @return undefined.
     * @throws RuntimeException always, the method is not implemented.
     */
    public Geometry boundary() {
        throw new RuntimeException("Method boundary() not implemented.");
    }


    /** Return <code>true</code> if this geometric
     * object has at least one point in common with
     * another geometric object but their interiors do not intersect
     * (they meet only on a boundary, not in the interior).
     * It is a predicate that is true if
     * <tt>(I1&cap;I2=&Oslash;) &and; (I1&cap;B2 &ne;
     * &Oslash;) &or; (B1&cap;I2 &ne; &Oslash;) &or; (B1&cap;B2 &ne; &Oslash;)</tt>
     * with I the ist object's interior
     * &Oslash; the empty set, I1&cap;I2 the interior intersection,
     * I1&cap;B2 intersection of the first object's interior and
     * the second object's boundary, B1&cap;I2 interior of the first
     * and boundary of the second.<br>
     * Since there is no definition for a boundary for a
     * {@link BasicMultiPoint} geometric object calling this method
     * throws always an exception.
     * @param another a <code>Geometry</code> object to compare with.
     * @return <code>true</code> if this geometric
     * object touches another.
     * @throws IllegalArgumentException always thrown for this kind of geometric object.
     * @see #disjoint(Geometry)
     * @see BasicPoint#touches(Geometry)
     *
    */
    public boolean touches(Geometry another) throws IllegalArgumentException {
	// Unlike the unimplemented operations, this one throws IllegalArgumentException, which callers
	// can catch through the declared exception.
	throw new IllegalArgumentException(
"BasicMultiPoint.touches(): not applicable!");
    }



    /** Return <code>true</code> if
     * this geometric object <code>this</code> is spatially disjoint
     * from <code>another</code> object.  This method implements the
     * negative result of the {@link #intersects(Geometry)} method.
     * @param another a <code>Geometry</code> object to compare with.
     * @return <code>true</code> if this geometric
     * object <code>this</code> is spatially disjoint from <code>another</code>
     * object.
     * @see #intersects(Geometry)
     * @throws RuntimeException always, the method is not implemented.
     */
    public boolean disjoint(Geometry another) throws IllegalArgumentException {
	// Throws RuntimeException, not the declared IllegalArgumentException.
	throw new RuntimeException("Method disjoint() not implemented.");
    }


    /** Compute the
     * geometry that represents the point set union of this geometric
     * object with <code>another</code>.  The dimension of the other
     * geometry must be equal to or greater than this geometric object's.
     * Currently the operation is not implemented.
     * @param another a <code>Geometry</code> object to join with.
     * @return the point set joining between this geometric object with
     * <code>another</code>.
     * @throws RuntimeException always, the method is not implemented.
     * @see #intersection(Geometry)
    */
    public Geometry union(Geometry another) {
        throw new RuntimeException("Method union() not implemented.");
    }


    /** Compute the
     * geometry that represents the point set difference of this geometric
     * object with <code>another</code>.
     * Currently the operation is not implemented.
     * @param another a <code>Geometry</code> object to go away with.
     * @return the point set difference of this geometric object with
     * <code>another</code>.
     * @throws RuntimeException always, the method is not implemented.
     * @see #union(Geometry)
     */
    public Geometry difference(Geometry another) {
        throw new RuntimeException("Method difference() not implemented.");
    }


    /** Compute the geometry created by
     * the union between the difference of this geometric
     * object with <code>another</code> and the difference of another
     * geometric object <code>another</code> with this geometric
     * object.  It is the {@link #union(Geometry)} between two {@link
     * #difference(Geometry)}s.
     * <p>
     * Currently the operation is not implemented.
     * @param another a <code>Geometry</code> object to compare with.
     * @return the symmetric difference between this geometric object
     * and <code>another</code>.
     * @throws RuntimeException always, the method is not implemented.
     * @see #union(Geometry)
     * @see #difference(Geometry)
     */
    public Geometry symmetricDifference(Geometry another) {
	throw new RuntimeException("Method symmetricDifference() not implemented.");
    }


    /** Compute a geometry that is the smallest convex
     * geometry within which this geometric object, excluding isolated
     * points, lies.
     * @return the convex hull of this geometric object.
     * @throws RuntimeException always, the method is not implemented.
     */
    public Geometry convexHull() throws IllegalArgumentException {
	throw new RuntimeException("Method convexHull() not implemented.");
    }


    /** Compute the
     * geometry that represents the point set intersection of this geometric
     * object with <code>another</code>.
     * @param another a <code>Geometry</code> object to intersect with.
     * @return the point set intersection between this geometric object and
     * another.
     * @throws IllegalArgumentException always thrown, the operation is
     * not applicable to a {@link BasicMultiPoint}.
     */
    public Geometry intersection(Geometry another) throws IllegalArgumentException {
	// Throws IllegalArgumentException for any argument, matching touches().
	throw new IllegalArgumentException(
"BasicMultiPoint.intersection(): not applicable!");
    }


    /** Return a clone of this {@link BasicMultiPoint} instance.
    */
    public Object clone() {
        // The constructor repeats the Point check on the same fields. The cached simplicity flag
        // is copied so the clone skips the pair scan.
        BasicMultiPoint newOne = new BasicMultiPoint(boundingBox,geometries);
        newOne.is_simple = is_simple;
        return newOne;
    }

}
