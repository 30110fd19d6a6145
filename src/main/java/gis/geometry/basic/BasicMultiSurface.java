package gis.geometry.basic;

import gis.geometry.Envelope;
import gis.geometry.MultiSurface;
import gis.geometry.Point;

import java.util.List;

/** Implementation of <i>MultiSurface</i>. The class
 * {@link BasicMultiSurface} implements the interface
 * {@link MultiSurface}.<br>
 * Centroid, perimeter and area are computed lazily by the subclasses
 * and cached.
*/
public abstract class BasicMultiSurface extends BasicGeometryCollection
					implements MultiSurface {


    /* ===========================================================
       attributes and constants
       =========================================================== */

      /** The centroid/center of mass of this {@link BasicMultiSurface}. */
      protected BasicPoint centroid = null;

      /** Length of the perimeter. */
      protected double perimeter = -1;

      /** Area of the BasicMultiSurface. */
      protected double area = -1;

      /* NOTE:
         In counstructors do not set centroid, area and perimeter
	 because otherwise we force their computation every time
	 and defeat the pourpose of lazy evaluation. Leave these
	 attributes blank in the constructors!
      */


    /** Create a {@link BasicMultiSurface} instance. Pass a bounding box
     * and a vector containing all the elements of this collection.
     * @param bBox the bounding box enclosing all the geometries of this collection
     * @param surfaces the vector of surfaces of this {@link BasicMultiSurface}.
     * Accepting that the bounding box or the surfaces may be initialized
     * as <code>null</code>.
    */
    public BasicMultiSurface(Envelope bBox,List surfaces) {
	// Caches stay at their sentinels here: a null centroid and -1 for perimeter and area. Nothing
	// is computed until first asked.
	super(bBox,surfaces);
    }


    /** Create a {@link BasicMultiSurface} instance. Pass a vector
     * containing all the elements of this collection.
     * @param surfaces the vector of surfaces of this {@link BasicMultiSurface}.
     * Accepting that the surfaces may be initialized
     * as <code>null</code>.
    */
    public BasicMultiSurface(List surfaces) {
	this(null,surfaces);
    }


    /** Compute and return the centroid of the BasicMultiSurface.
     * First it is checked if the center of mass has been yet
     * computed. If not <code>computeCentroid()</code> is called,
     * otherwise it is simply returned the attribute.
     * @return the center of the BasicMultiSurface.
    */
    public Point centroid() {

	// check if centroid has already created
	if(centroid != null) return centroid;

	// compute centroid
	centroid = (BasicPoint)this.computeCentroid();
	// The cast above needs computeCentroid to return a BasicPoint or null. A null result is not
	// cached, so the subclass is asked again on every call.
	return centroid;
    }


    /** Compute the centroid of the {@link BasicMultiSurface}.  This depends
     * on the particular shape of the {@link BasicMultiSurface}.
     * @return the {@link BasicPoint} coordinates representing the centroid.
    */
    protected abstract Point computeCentroid();


    /** Return the perimeter of the BasicMultiSurface.
     * @return the length of the perimeter.
     * @see #computePerimeter()
    */
    public double perimeter() {

	// we can trust in that perimeter attribute is updated,
	// because the geometry is immutable: rigth ?
	if(perimeter != -1) return perimeter;

	// compute perimeter with lazy evaluation principle
	perimeter = computePerimeter();
	// Caching relies on the geometry not changing after construction and on computePerimeter never
	// returning -1. A result of 0 is cached.
	return perimeter;
    }


    /** Compute the perimeter of the {@link BasicMultiSurface}.
     * @return the length of the perimeter.
     * @see #perimeter()
    */
    protected abstract double computePerimeter();


    /** Return the area of the BasicMultiSurface.
     * @return the area of the BasicMultiSurface surface.
     * @see #computeArea()
    */
    public double area() {

	// we can trust in that area attribute is updated,
	// because the geometry is immutable: rigth ?
	if(area != -1) return area;

	// compute area with lazy evaluation principle
	area = computeArea();
	// Follows the same rule as perimeter: -1 means not computed, and any other result, including
	// 0, is kept.
	return area;
    }


    /** Compute the area of the BasicMultiSurface.
     * @return the area of the BasicMultiSurface.
     * @see #area()
    */
    protected abstract double computeArea();
}
