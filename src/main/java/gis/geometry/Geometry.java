package gis.geometry;

public interface Geometry extends Cloneable{

	/**
	 * Returns the dimension of this <code>Geometry</code> as defined 
         * in the OGC SFS Model.
         * @return the dimension of the geometry.
	 */
        int getDimension();

	/**  
         * Returns the class that represents the Geometry.
          * @return the class representing the geometry.
         */
        Class getGeometryClass();

	/**  
         * Returns the bounding box of the Geometry (as a Mbr).
         * @return the Envelope (Mbr) of the Geometry
         */
	Envelope getEnvelope();
	
	/**
	 * Test for having null geometric set.
	 * @return 
         *      true if this <code>Geometry</code> represents the null 
         *      geometric set.
	 */
	boolean      isEmpty(); 
    
	/**
	 * Returns true if this Geometry is "simple " as defined in the
	 * OGC SFS.
	 * @return true if the Geometry is simple
	 */
        boolean      isSimple();

	/**
	 * Returns true if this 'this' <code>Geometry</code> spatially 
	 * <code>touches</code> the another (as defined in the OGC SFS).
	 * 
	 * @param another - the other <code>Geometry</code>
	 * @return 
         *      true if this <code>Geometry</code> spatially touches 
         *      the another (according to the OGC SFS)
	 * @exception IllegalArgumentException if the geometries used
	 * are not of the correct type for this operation
	 */
	public boolean touches( Geometry another ) throws IllegalArgumentException;


	/**
	 * Returns true if, and only if, this <code>Geometry</code>'s set of 
	 * points spatially contains the set of points of another
	 * <code>Geometry</code>.
	 * @param another - the other <code>Geometry</code> with which this one 
         * contains the set of points.
	 * @return 
         *   true if, and only if, this <code>Geometry</code>'s set of 
         *   points spatially contains the set of points of another
         *   <code>Geometry</code>.
	 * @exception IllegalArgumentException  if geometries are not consistent.
	 */
	public boolean contains( Geometry another ) throws IllegalArgumentException;
    
	/**
	 * Returns true if this <code>Geometry</code> is spatially included
	 * by the another (according to the OGC SFS).
	 * @param another - the other <code>Geometry</code> 
	 * @return true if this <code>Geometry</code> is spatially included
	 *  in another one.
	 * @exception IllegalArgumentException - when the geometries used 
	 * are not of the correct type for this operation
	 */
	boolean      within(Geometry another) throws IllegalArgumentException;
    
	/**
	 * Return true if this spatially disjoint from the another 
	 * (according to the OGC SFS). Equivalent to !D_Intersects(T1,T2)
	 * @param another - the other <code>Geometry</code> 
	 * @return 
	 * 	<code>!D_Intersects(T1,T2)</code>.
	 * @exception IllegalArgumentException - when the geometries used
	 * are not of the correct type for this operation
	 */
	boolean      disjoint(Geometry another) throws IllegalArgumentException;

	/**
	 * Returns true if the intersection of this geometry and another is 
	 * a geometry of dimentionality less than the largest of the 
	 * dimensionalities of the two geometries. This predicate is 
	 * TRUE only if D_Intersects(this,others) is TRUE.
	 * 
	 * @param another - the other <code>Geometry</code> 
	 * @return  
         *   	<em><pre>
	 * 		D_Intersects(T1,T2)
	 * 		AND (Disjoint(T1,T2)=F)
	 * 		AND (Within(T1,T2)=F)
	 * 		AND (Within(T2,T1)=F)
	 * 		AND (D_Equal(T1,T2)=F)
	 * 		AND 
	 * 		Max(D_Coordinate(T1) < D_Coordinate(T2))</pre>.
         *  </em>
	 * @exception IllegalArgumentException - when the geometries used
	 * are not of the correct type for this operation 
         */
	boolean      crosses(Geometry another) throws IllegalArgumentException;


	/**
	 * Returns true if this geometry and another overlap (according
	 * to the OGC SFS). This predicate is TRUE only if the 
	 * D_Intersects(this,others) is TRUE and the result of the 
	 * Intersection(this,others) spatial analysis operation on the two is 
	 * a geometry of identical dimensionality to the argument geometries 
	 * of the same dimensionality as the argument.
	 * @param another - the other <code>Geometry</code> 
	 * @return
         *      	<em><pre>
	 *  	D_Intersects(this,others) 
	 * 		AND 
	 * 		D_Coordinate(this) =
         * 		D_Coordinate(another) = 
         * 		D_Coordinate(Intersection(this,another))
         *     	 </pre> </em>
	 * @exception
	 * 	<code>IllegalArgumentException</code> when the geometries used
	 * are not of the correct type for this operation
	 */
	boolean      overlaps(Geometry another)throws IllegalArgumentException;

	/**
	 * Test if two geometric sets spatially intersect (according to the
	 * OGC SFS).
	 *
	 * @param another - the other <code>Geometry</code> 
	 * @return whether 'this' intersects 'another'
	 * @exception IllegalArgumentException - when the geometries used
	 * are not of the correct type for this operation
	 */
	boolean      intersects(Geometry another) throws IllegalArgumentException;

	/**
	 * Returns a <code>Geometry</code> representing the point set 
	 * intersection of this Geometry with <code>another</code> Geometry.
	 * 
	 * @param another the Geometry to intersect with
     * @return a Geometry representing the Intersection
	 */
	Geometry     intersection(Geometry another);

	/**
	 * Returns a <code>Geometry</code> representing the point set union 
	 * of this Geometry with <code>another</code>.
	 * @param another - the other <code>Geometry</code> 
         * @return the point set union of this <code>Geometry</code> 
	 */
	Geometry     union(Geometry another);

	/**
	 * Returns a <code>Geometry</code> representing the point set 
	 * difference of this Geometry with <code>another</code>.
	 * @param another the <code>Geometry</code> that forms the difference.
	 * @return the difference <code>Geometry</code>
	 */
	Geometry     difference(Geometry another);

	/**
	 * Returns a <code>Geometry</code> representing the point set 
         * symmetric difference 
	 * of this Geometry with <code>another</code>.  
	 * @param another the <code>Geometry</code> with which to compute
	 * the symmetric difference
	 * @return the point set symmetric difference <code>Geometry</code>
	 */
	Geometry     symmetricDifference(Geometry another);

	/**
	 * Return a <code>Geometry</code> representing the closure of this 
	 * Geometry's boundary.
	 * @return the closure of this <code>Geometry</code>'s boundary
	 */
	Geometry boundary();

    /**
     * Returns a geometry that represents the outer buffer of this geometry.
     * @param d the buffer size
     * @return a Geometry surrounding this geometry at distance d.
     */
    Geometry buffer(double d);

    /**
     * Returns a geometry that represents a buffer of the original geometry.
     * @param d the buffer size
     * @param tolerance the side error permitted
     * @param toleranceIsRelative if false, then the Tolerance
     * parameter is interpreted as an absolute tolerance value. 
     * @return a Geometry surrounding this geometry at distance d.
     * @throws IllegalArgumentException if the parameters are not valid
     */
    Geometry buffer(double d, double tolerance, boolean toleranceIsRelative) 
        throws IllegalArgumentException;

    /**
     * Returns a geometry representing the convex hull of the geometry.
     * 
     * @return the convex hull.
     */
    Geometry convexHull() 
        throws IllegalArgumentException;

    /**
     * Returns the minimum distance between two geometries.
     * @param other the other geometry
     * @return the minimum distance
     */
    public double distance(Geometry other);

}
