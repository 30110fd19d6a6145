package gis.geometry.basic;

import gis.geometry.Envelope;
import gis.geometry.Geometry;
import gis.geometry.MultiPolygon;
import gis.geometry.Point;

import java.util.Iterator;
import java.util.List;

/** Basic implementation of a MultiPolygon, {@link BasicMultiPolygon}.
 * The class {@link BasicMultiPolygon}
 * implements the {@link MultiPolygon} interface.
 * First of all see extended comments in {@link BasicMultiSurface}
 * because they are completely applicable also for this class.
*/
public class BasicMultiPolygon extends BasicMultiSurface
			       implements MultiPolygon {


    /* ===========================================================
       public methods
       =========================================================== */

    /** Basic constructor.
     * @param bBox bounding box enclosing the geometric object
     * @param polygons list of the polygon geometries that must be
     * part of the MultiGeometry geometry.
     * Accepting that it is possible to pass polygons <code>== null</code>
     * and bBox <code>== null</code>.
     * @throws IllegalArgumentException some geometries in the list
     * <code>polygons</code> are not instances of the
     * class {@link BasicPolygon}.
    */
    public BasicMultiPolygon(Envelope bBox, List polygons) {
	// Only BasicPolygon elements are kept; the casts in computePerimeter and computeArea depend on
	// this check.
	super(bBox,polygons);
	Iterator i = this.getGeometries();
	while(i.hasNext())
	    if(!(i.next() instanceof BasicPolygon))
		throw new IllegalArgumentException(
"Only BasicPolygon geometries are allowed"
+"for a BasicMultiPolygon geometry.");
    }

    /** Constructor with no argument for bounding box.
     * @param polygons list of the polygon geometries that must be
     * part of the MultiGeometry geometry.
     * Accepting that it is possible to pass polygons <code>== null</code>.
     * @throws IllegalArgumentException some geometries in the list
     * <code>polygons</code> are not instances of the
     * class {@link BasicPolygon}.
    */
    public BasicMultiPolygon(List polygons) {
	this(null,polygons);
    }


    /** Test if this multi polygon is simple.
     * @return <code>true</code> if the multi polygon is simple.
    */
    public boolean isSimple() {

	/* TO DO: it would be better to check if they touch at a single point
	   instead of returning always true! */

	return true;
    }


    /** Compute the centroid of this {@link BasicMultiPolygon}.
     * The centroid is not computed for multi polygons.
     * @return <code>null</code>.
    */
    protected Point computeCentroid() {
	// BasicMultiSurface.centroid() caches only a non-null value, so this is called again on every
	// centroid() request.
	return null;
    }


    /** Compute the perimeter of this {@link BasicMultiPolygon}.
     * @return the sum of the perimeters of its polygons, as returned by
     * {@link BasicPolygon#perimeter()}.
    */
    protected double computePerimeter() {

	// return 0 if empty polygon
	if(this.isEmpty()) return 0;

	// compute perimeter
	Iterator e = this.getGeometries();
	// Perimeters are summed as returned, so an edge shared by two polygons is counted once for
	// each.
	double perim = 0;
	while(e.hasNext()) {
	    // The cast holds because the constructor admits only BasicPolygon elements.
	    BasicPolygon polygon = (BasicPolygon)e.next();
	    perim += polygon.perimeter();
	}
	return perim;
    }


    /** Compute the area of this {@link BasicMultiPolygon}.
     * @return the sum of the areas of its polygons, as returned by
     * {@link BasicPolygon#area()}.
    */
    protected double computeArea() {

	// return 0 if empty polygon
	if(this.isEmpty()) return 0;

	// compute area
	Iterator e = this.getGeometries();
	// Areas are added as returned, so a region covered by two polygons counts once for each.
	double area = 0;
	while(e.hasNext()) {
	    BasicPolygon polygon = (BasicPolygon)e.next();
	    area += polygon.area();
	}
	// A result of 0, including the one for an empty collection, is cached by area(), since only -1
	// means not computed.
	return area;
    }


    public int getDimension() {
        // Dimension 2: polygons enclose area.
        return 2;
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
	// Throws RuntimeException, not the declared IllegalArgumentException. The same holds for
	// disjoint, convexHull and intersection below.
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
	throw new RuntimeException("Method intersection() not implemented.");
    }


    /** Return a clone of this geometric object.
    */
    public Object clone() {
        // The cached centroid object, perimeter and area are shared with the clone so it does not
        // recompute them. The constructor repeats the BasicPolygon check.
        BasicMultiPolygon newOne = new BasicMultiPolygon(boundingBox,geometries);
        newOne.centroid = centroid;
        newOne.perimeter = perimeter;
        newOne.area = area;
        return newOne;
    }

}
