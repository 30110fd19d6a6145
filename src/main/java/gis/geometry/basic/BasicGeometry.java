package gis.geometry.basic;

import gis.geometry.Envelope;
import gis.geometry.Geometry;

import java.io.Serializable;

/**
 * Base for the basic geometries. It caches the bounding box, answers contains through within, and
 * fixes the default buffer tolerance. Wherever the box is cast, it must be a BoundingBox.
 */
abstract public class BasicGeometry  implements Geometry, Serializable {

    protected Envelope boundingBox;
    
    public BasicGeometry( Envelope bBox ){
        boundingBox = bBox;
    };
    
    public BasicGeometry(){
        this( null);
    };
    
    public String getTypeName(){
        return getGeometryClass().getName();
    }
    
    public abstract int getDimension();
    
    /**  Returns the Class type that represent the implementation of this geometry. */ 
    public Class getGeometryClass(){
        return getClass();
    }
    
    /**
     * Returns the minimum bounding box of the geometric set.
     * @return 
     * 	the MBR of the geometric set represented by the 'this'<code>Geometry</code>
     */
    public Envelope getEnvelope(){
        // The box is computed once and cached. A null box, whether from the constructor or from
        // setEnvelope, triggers a fresh computation on the next call.
        if ( boundingBox  != null ) {
            return boundingBox;
        }
        boundingBox = computeBoundingBox();
        return boundingBox;
    }
    
        
    /**
     * Stores the given box without copying it. Passing null makes the next getEnvelope recompute
     * the box.
     */
    public void setEnvelope( Envelope bBox ){
        boundingBox = bBox;
    }
    
    /**
     * Reads the field as it stands without computing it, so this is null until getEnvelope has run
     * or a box was supplied. It throws ClassCastException for any Envelope that is not a
     * BoundingBox.
     */
    public BoundingBox getBoundingBox(){
        return (BoundingBox) boundingBox;
    }
    
    public abstract boolean      isEmpty();
    public abstract boolean      isSimple();
    /**
     * Returns true if the two Geometries are equal.
     * @param another the other <code>Geometry</code>
     * @return true if the two Geometries are equal
     */
    public abstract boolean      equals(Object another);

    public abstract boolean      touches(Geometry another) throws IllegalArgumentException;

    /*!
      Interface : contains
        Comment
        Returns true if this geometry 'contains' another geometry (according to the OpenGIS Simple Features specs),
        i.e. if the other geometry is within this one.
    */
    public boolean
    contains( gis.geometry.Geometry another ) throws IllegalArgumentException{
	// Contains(A,B) is Within(B,A). An implementation of within must not call contains back, or
	// the two calls recurse without end.
	return another.within( this );
    }

    /*! 
      Interface : within
        Comment
          Return true if this geometry is within another geometry (according to the OpenGIS Simple Features specs). Equivalent to Contains(T2,T1). 
        Interface: disjoint
        Comment
          Return true if this spatially disjoint from another (according to the OpenGIS Simple Features specs). Equivalent to !D_Intersects(T1,T2). 
    */
    public abstract boolean	within( Geometry another ) throws IllegalArgumentException;
    public abstract boolean      disjoint(Geometry another) throws IllegalArgumentException;

    public abstract boolean	crosses( gis.geometry.Geometry another ) throws IllegalArgumentException;
    public abstract boolean     crosses( Envelope bBox ) throws IllegalArgumentException;
    public abstract boolean     overlaps( gis.geometry.Geometry another ) throws IllegalArgumentException;
    public abstract boolean     overlaps( Envelope bBox ) throws IllegalArgumentException;

    public abstract boolean     intersects( gis.geometry.Geometry another ) throws IllegalArgumentException;
    public abstract boolean     intersects( Envelope bBox ) throws IllegalArgumentException;

    /*!
      Interface : intersection
        Comment
          Return the point set intersection of this geometry with another. 
    */
    public abstract gis.geometry.Geometry	intersection(gis.geometry.Geometry another) throws IllegalArgumentException;
    
    // the bounding box is deep-copied
    public Object clone() throws CloneNotSupportedException {
        
        BasicGeometry geom = null;

        try {
            geom = (BasicGeometry) super.clone();
            if( boundingBox != null ) {
                // The copied box keeps setter calls on the clone's box from moving the original's
                // bounds.
                geom.boundingBox = (Envelope) ((BoundingBox) boundingBox).clone();
            }
            else {
                geom.boundingBox = null;
            }
        } 
        catch ( CloneNotSupportedException e ) {
            // The class is Cloneable through Geometry, so super.clone is not expected to fail
            // here.
            throw new InternalError();
        }
        
        return geom;

    }

    
/*! 
  Interface : union
        Comment
          Return the point set union of this geometry with another. 
        Interface: difference
        Comment
          Return the point set difference of this geometry with another. 
 
*/
    public abstract gis.geometry.Geometry	union(gis.geometry.Geometry another);
    public abstract gis.geometry.Geometry	difference(gis.geometry.Geometry another);

/*! 
      Interface : symmetrical_difference
        Comment
          Return the point set symmetric difference of this geometry with another. 
 */
    public abstract gis.geometry.Geometry
    symmetricDifference(gis.geometry.Geometry another);

/*! 
  Interface : boundary
        Comment
          Return a geometry representing the closure of this geometry's boundary. 
 */
    public abstract gis.geometry.Geometry      boundary() throws IllegalArgumentException ;

    public Geometry buffer(double d) {
        // Default buffer: relative tolerance 0.05, passed to the three-argument form.
        return buffer( d, 0.05, true );
    }

    public abstract Geometry buffer(double d, double tolerance, boolean toleranceIsRelative) 
        throws IllegalArgumentException;

    /**
     * Returns the minimum distance between two objects.
     * @param another Geometry
     */
    public abstract double	distance(Geometry another);
    public abstract double      distance( Envelope bBox );

/*! 
  Finds the smallest convex geometry that contains all the points in the Geometry.
 * @return the smallest convex Geometry, containing all the points in the <code>Geometry</code>
*/
    public abstract Geometry	convexHull() throws IllegalArgumentException;

    /**
     * getEnvelope calls this only while no box is cached, and caches whatever it returns,
     * including null.
     */
    protected abstract Envelope computeBoundingBox();

    public String toString(){
       
        StringBuffer strBuf = new StringBuffer();
  
        strBuf.append( "Geometry " + getGeometryClass().getName());
        strBuf.append("\n");
        
        // Forces the box to be computed, so the field appended below is filled.
        getEnvelope();
        strBuf.append( boundingBox );
        strBuf.append( "\n" );
        
        return strBuf.toString();
        
    }
    
    
}
