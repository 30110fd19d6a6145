package gis.geometry.basic;

import gis.geometry.Envelope;
import gis.geometry.Geometry;
import gis.geometry.MultiLineString;

import java.util.Iterator;
import java.util.List;

/** Basic implementation of a MultiLineString, {@link BasicMultiLineString}.
 * The class {@link BasicMultiLineString}
 * implements the {@link MultiLineString} interface.
*/
public class BasicMultiLineString extends BasicMultiCurve
				  implements MultiLineString {

    /* ===========================================================
       public methods
       =========================================================== */

    /** Basic constructor.
     * @param bBox bounding box enclosing the geometric object
     * @param lineStrings list of the LineString geometries that must be
     * part of the MultiLineString geometry.
     * Accepting that it is possible to pass lineStrings <code>== null</code>
     * and bBox <code>== null</code>.
     * @throws IllegalArgumentException some geometries in the list
     * <code>lineStrings</code> are not instances of the
     * class {@link BasicLineString}.
    */
    public BasicMultiLineString(Envelope bBox, List lineStrings)
                                throws IllegalArgumentException {
	// The superclass stores the list first, and the element check then runs over what it holds. A
	// single element that is not a BasicLineString makes construction fail.
	super(bBox,lineStrings);
	Iterator i = this.getGeometries();
	while(i.hasNext())
	    if(!(i.next() instanceof BasicLineString))
		throw new IllegalArgumentException(
"Only BasicLineString geometries are allowed "
+"for a BasicMultiLineString geometry.");
    }


    /** Constructor with no argument for bounding box.
     * @param lineStrings list of the LineString geometries that must be
     * part of the MultiLineString geometry.
     * Accepting that it is possible to pass lineStrings <code>== null</code>.
     * @throws IllegalArgumentException some geometries in the list
     * <code>lineStrings</code> are not instances of the
     * class {@link BasicLineString}.
    */
    public BasicMultiLineString(List lineStrings) {
	this(null,lineStrings);
    }


    /** Test if this multi line string is simple.
     * @return <code>true</code> if the multi line string is simple.
    */
    protected boolean testIfSimple() {

	// check if all component are simple
	Iterator e = this.getGeometries();
	while(e.hasNext()) {
	    // The constructor admits only BasicLineString elements, so this cast holds.
	    BasicLineString curve = (BasicLineString)e.next();
	    // The first non-simple component decides the result. An empty collection reaches the end
	    // and counts as simple.
	    if(!curve.isSimple()) // stops at the first non-simple curve
		return false;
	}

	/* TO DO: check also that the endpoints do not coincide */

	// if execution reaches this point all curves are simple, return true
	return true;
    }


    /** Compute the bounding box of the geometric object.
     * The bounding box represents the box enclosing
     * all the points of the line strings of this geometric object.
     * @return The envelope with minimum bounding rectangle
     * of this geometric object.
    */
    protected Envelope computeBoundingBox() {
	Iterator e = this.getGeometries();
	// Bounds start at the infinities so that the first vertex replaces all four. With no vertices
	// at all, the returned box keeps these infinite values.
	BoundingBox bb = new BoundingBox(Double.POSITIVE_INFINITY,
					 Double.POSITIVE_INFINITY,
					 Double.NEGATIVE_INFINITY,
					 Double.NEGATIVE_INFINITY);
	while(e.hasNext()) {
	    BasicLineString lstring = (BasicLineString)e.next();
	    // Only the x array length drives the loop, so each line string must hold a y value for
	    // every x.
	    double[] xs = lstring.getXArray();
	    double[] ys = lstring.getYArray();
	    for(int i=0;i<xs.length;i++) {
		// Min and max are tested independently, not with else, so a single vertex sets both its
		// minimum and its maximum.
		if(ys[i] < bb.yMin) bb.yMin = ys[i];
		if(xs[i] < bb.xMin) bb.xMin = xs[i];
		if(ys[i] > bb.yMax) bb.yMax = ys[i];
		if(xs[i] > bb.xMax) bb.xMax = xs[i];
	    }
	}
	return bb;
    }

    public int getDimension() {
        // Dimension 1: line strings have length but no area.
        return 1;
    }


    /** Compute the curve length.
     * @return the sum of the current path segments.
    */
    protected double computeLength() {
	// Sums the component lengths; a segment shared by two lines is counted once per line.
	double length = 0;
	Iterator e = this.getGeometries();
	while(e.hasNext()) {
	    BasicLineString curve = (BasicLineString)e.next();
	    length += curve.length();
	}
	return length;
    }


    /** Return the closure of the combinatorial boundary of this geometry.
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
     * and boundary of the second.
     * @param another a <code>Geometry</code> object to compare with.
     * @return <code>true</code> if this geometric
     * object touches another.
     * @throws RuntimeException always, the method is not implemented.
    */
    public boolean touches(Geometry another) throws IllegalArgumentException {
	// Throws RuntimeException, not the declared IllegalArgumentException, so callers that catch
	// only IllegalArgumentException will not catch it.
	throw new RuntimeException("Method touches() not implemented.");
    }


    /** Return <code>true</code> if
     * this geometric object <code>this</code> is spatially disjoint
     * from <code>another</code> object.  This method implements the
     * negative result of the {@link #intersects(Geometry)} method.
     * @param another a <code>Geometry</code> object to compare with.
     * @return <code>true</code> if this geometric
     * object <code>this</code> is spatially disjoint from <code>another</code>
     * object.
     * @throws RuntimeException always, the method is not implemented.
     * @see #intersects(Geometry)
    */
    public boolean disjoint(Geometry another) throws IllegalArgumentException {
	// Throws RuntimeException for any argument, not the declared IllegalArgumentException.
	throw new RuntimeException("Method disjoint() not implemented.");
    }


    /** Compute the
     * geometry that represents the point set union of this geometric
     * object with <code>another</code>.  The dimension of the other
     * geometry must be equal to or greater than this geometric object's.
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
     * @see #union(Geometry)
     * @see #difference(Geometry)
     */
    public Geometry convexHull() throws IllegalArgumentException {
	// Throws RuntimeException, not the declared IllegalArgumentException.
	throw new RuntimeException("Method convexHull() not implemented.");
    }


    /** Compute the
     * geometry that represents the point set intersection of this geometric
     * object with <code>another</code>.
     * @param another a <code>Geometry</code> object to intersect with.
     * @return the point set intersection between this geometric object and
     * another.
     * @throws RuntimeException always, the method is not implemented.
     * @see #difference(Geometry)
     * @see #union(Geometry)
     * @see #symmetricDifference(Geometry)
     */
    public Geometry intersection(Geometry another) throws IllegalArgumentException {
	// Throws RuntimeException, not the declared IllegalArgumentException.
	throw new RuntimeException("Method intersection() not implemented.");
    }


    /** Return a clone of this {@link BasicMultiLineString} instance.
    */
    public Object clone() {
        // The clone is built from the same boundingBox and geometries fields, so its constructor
        // repeats the element-type check.
        BasicMultiLineString newOne =
               						new BasicMultiLineString(boundingBox,geometries);
        // The cached flags and length are carried over so the clone does not evaluate them again.
        newOne.is_closed = is_closed;
        newOne.is_simple = is_simple;
        newOne.curveLength = curveLength;
        return newOne;
    }

}
