package gis.geometry.basic;

import gis.geometry.Envelope;
import gis.geometry.MultiCurve;

import java.util.Iterator;
import java.util.List;

/** Implementation of <i>MultiCurve</i>. The class
 * {@link BasicMultiCurve} is an abstract class that
 * implements the interface {@link MultiCurve}.<br>
 * The <code>testIfSimple()</code> and <code>computeLength()</code>
 * methods must be implemented by its subclass depending on its
 * semantics and on what it holds.
*/
public abstract class BasicMultiCurve extends BasicGeometryCollection
				      implements MultiCurve {


    /* ===========================================================
       attributes and constants
       =========================================================== */

    /** Flag <code>is_closed</code>.
     * Posible values: 0 (not instantiated)
     * 1 (is closed) 2 (is not closed).
    */
    protected int is_closed = 0;

    /** Flag <code>is_simple</code>.
     * Posible values: 0 (not instantiated)
     * 1 (is simple) 2 (is not simple).
    */
    protected int is_simple = 0;


    /** Curve length. */
    protected double curveLength = -1;


    /** Create a {@link BasicMultiCurve} instance. Pass a bounding box
     * and a vector containing all the elements of this collection.
     * @param bBox the bounding box enclosing all the geometries of this collection
     * @param curves the vector of curves of this {@link BasicMultiCurve}.
     * Accepting that the bounding box or the curves may be initialized
     * as <code>null</code>.
    */
    public BasicMultiCurve(Envelope bBox,List curves) {
	super(bBox,curves);
    }


    /** Create a {@link BasicMultiCurve} instance. Pass a vector
     * containing all the elements of this collection.
     * @param curves the vector of curves of this {@link BasicMultiCurve}.
     * Accepting that the curves may be initialized
     * as <code>null</code>.
    */
    public BasicMultiCurve(List curves) {
	this(null,curves);
    }


    /** Return <code>true</code> if this curve is closed.
     * The curve is closed if each component {@link BasicCurve#isClosed()}
     * returns <code>true</code> and
     * the endpoints of each such {@link BasicCurve#isClosed()}
     * are coincident.<br>
     * Please notice that only the first condition is checked, define it
     * with caution.
     * @return <code>true</code> if all the elements of the {@link BasicMultiCurve}
     * are closed.
    */
    public boolean isClosed() {
	// Three-state cache: 0 not yet evaluated, 1 closed, 2 not closed. An empty collection is
	// cached as not closed.
	if (is_closed==0) {
	    if (getNumGeometries()==0) {
		is_closed = 2;
		return false;
	    } // else check all curves of this MultiCurve
	    Iterator e = getGeometries();
	    BasicCurve curve;
	    while(e.hasNext()) {
		// Every element must be a BasicCurve; any other element makes this cast throw
		// ClassCastException.
		curve = (BasicCurve)e.next();
		if (!curve.isClosed()) { // stop at the first curve not closed
		    is_closed = 2;
		    return false;
		}
	    }
	    // if executions reaches this point, all curves are closed
	    is_closed = 1;
	    return true;
	} // else return the last evaluation
	return (is_closed==1) ? true : false;
    }


    /** Return <code>true</code> if this multi curve is simple.
     * The curve is simple if and only if the only self-intersection
     * are at endpoints of constituent parts. If each component {@link Curve#isSimple()}
     * returns <code>true</code> and
     * the endpoints of each such {@link Curve#isSimple()}
     * are not coincident the curve is simple.<br>
     * Eventually modify this function if the curve is <code>isClosed()</code>.
     * @return <code>true</code> if all the elements of the {@link BasicMultiCurve}
     * are simple.
    */
    public boolean isSimple() {
	// Uses the same three-state cache as is_closed, so testIfSimple runs at most once per
	// instance.
	if (is_simple!=0)
	    return (is_simple ==1) ? true : false;

	// else check all curves of this MultiCurve
	if (this.testIfSimple())
	    is_simple = 1;
	else
	    is_simple =2;

	return (is_simple==1) ? true : false;
    }


    /** Test if this multi curve is simple.
     * @return <code>true</code> if the multi curve is simple.
     */
    protected abstract boolean testIfSimple();


    /** Return length of multi curve (in length units of the projection).
     * @return the multi curve's length.
     */
    public double length() {
	// -1 marks a length not yet computed. An empty collection returns 0 without caching it.
	if (curveLength!=-1)
	    return curveLength;
	if(getNumGeometries()==0)
	    return 0;
	// The computed length is kept for later calls, which relies on computeLength never returning
	// -1.
	curveLength = computeLength();
	return curveLength;
    }


    /** Compute length of the multi curve (in length units of the projection).
     * @return the multi curve's length.
     */
    protected abstract double computeLength();


    /** Return the area of this geometric object.
     * @return 0.
    */
    public double area() {
        // Curves enclose no area, so this is always 0.
        return 0;
    }
}
