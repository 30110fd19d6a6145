/*
 * Holds member geometries in a list with a separately kept count and answers the Geometry queries
 * by walking the members. Tests against another collection first compare the two envelopes through
 * BasicGeoOperators and only then recurse member by member. Tests against a single point, curve or
 * surface mostly hand off to that geometry's own method, with this collection as the argument. The
 * envelope is the union of the members' envelopes and is built lazily through the inherited
 * getEnvelope cache. Length and area sum the members that fit each measure.
 */
package gis.geometry.basic;

import gis.geometry.Curve;
import gis.geometry.Envelope;
import gis.geometry.Geometry;
import gis.geometry.GeometryCollection;
import gis.geometry.MultiCurve;
import gis.geometry.MultiSurface;
import gis.geometry.Point;
import gis.geometry.Surface;
import gis.geometry.functions.BasicGeoOperators;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class BasicGeometryCollection extends BasicGeometry implements GeometryCollection {

    /**
     * Member count kept apart from the list. Only the constructors and addGeometry set it, and
     * getGeometry, length, area and toString rely on it rather than on the list's size.
     */
    private int numGeometries=0;
    /**
     * The first constructor keeps the caller's List itself rather than a copy, so changes the
     * caller makes to that list show up here but do not update numGeometries.
     */
    protected List geometries =  new Vector();

    protected static final int NOTSET = 0;    
    protected static final int TRUE   = 1;
    protected static final int FALSE  = 2;
     
    /**
     * The count is taken from the list's size once, here. A null list fails at that call with a
     * NullPointerException. A null bBox is computed later from the members.
     */
    public BasicGeometryCollection(  
            Envelope bBox, List geometries ) {

        super( bBox );
        this.geometries = geometries;
        numGeometries = geometries.size();        
        
    }
    
    public BasicGeometryCollection( List geometries )    {
        this( null, geometries );
    };

    public BasicGeometryCollection( Envelope bBox )    {
        super( bBox );
	geometries =  new Vector();
	numGeometries = 0;
    }

    /**
     * The implicit super() leaves the envelope null, so getEnvelope builds it from the members on
     * first use.
     */
    public BasicGeometryCollection()    {
	geometries =  new Vector();
	numGeometries = 0;
    }
    
    public int getNumGeometries() {
        return numGeometries;
    }

    public Iterator getGeometries() {
        return geometries.iterator();
    }

    public Geometry getGeometry(int index) 
        throws IndexOutOfBoundsException {
            
        // Only an empty collection or an index at or past the count is rejected here. A negative
        // index reaches the list's get, which under the List contract throws
        // IndexOutOfBoundsException as well.
        if(  numGeometries == 0 ){
            throw new IndexOutOfBoundsException("no elements available");
        } else if( index >= numGeometries ){
            throw new IndexOutOfBoundsException(
                "no element at:'" +
                index + "' only " + numGeometries + " available"
            );
        }
        return (Geometry) geometries.get( index );
    }

    /**
     * Appends and increments the count under the instance lock. An envelope already cached by
     * getEnvelope is left unchanged and does not grow to cover the new member.
     */
    public synchronized void addGeometry( Geometry geom ) {
        geometries.add( geom );
        numGeometries++;
    }
    
    public boolean isEmpty() {
        
        // A collection with no members, or whose members are all empty, counts as empty. The loop
        // stops at the first non-empty member.
        if ( getNumGeometries() == 0 ) return true;

        Iterator e = getGeometries();
        while ( e.hasNext() ) {
            if ( ! (((Geometry)e.next()).isEmpty()) ) {
                return false;
            }
        }
        return true;

    }

    public boolean isSimple() {
        
        // True for a collection with no members. Otherwise it returns false at the first member
        // that is not simple.
        Iterator i = getGeometries();
        while ( i.hasNext() ) {
            if ( ! ((Geometry)i.next()).isSimple() ) {
                return false;
            }
        }
        return true;
        
    }

    public synchronized int getDimension() {
        
        // Starts at -1, so a collection with no members reports -1. Example: a point (0) and a
        // curve (1) give max(-1, 0, 1) = 1.
        int dimension = -1;

        for ( int index = 0; index < geometries.size(); index++ ){

            Geometry childGeometry = (Geometry) geometries.get( index );
            dimension = Math.max( dimension, childGeometry.getDimension() );
 
        }
        return dimension;

    }

    public boolean equals ( Object other )  {
    
        if ( ! (other instanceof GeometryCollection) ) {
            return false;
        }
	// Members are compared pairwise in iteration order, so the same geometries in another order
	// are not equal. The equal counts keep other_e advancing in step with this_e.
	if( (((GeometryCollection)other).getNumGeometries()) == getNumGeometries() ) {
	    Iterator this_e = getGeometries();
	    Iterator other_e = ((GeometryCollection)other).getGeometries();
	    while (this_e.hasNext()) {
                if(!(this_e.next().equals(other_e.next()))) return false;
	    }
	    return true;
	}
	return false;
    }

    protected Envelope computeBoundingBox()  {

        Iterator e = getGeometries();

        // Starts inverted, with min at +infinity and max at -infinity, so the first member's box
        // replaces every side. Example: boxes (0,0)-(2,1) and (1,-1)-(3,0) give (0,-1)-(3,1). With
        // no members, or only null envelopes, the inverted box itself is returned.
        BoundingBox bb = new BoundingBox( 
            Double.POSITIVE_INFINITY,
            Double.POSITIVE_INFINITY,
            Double.NEGATIVE_INFINITY,
            Double.NEGATIVE_INFINITY
            );
        
        while(e.hasNext()) {
            
            Geometry geom = (Geometry)e.next();
            Envelope bBox = geom.getEnvelope();
            // Members without an envelope add nothing to the union.
            if ( bBox == null ) continue;
            
            double temp;
            
            // Writes the BoundingBox fields directly, widening each side on its own.
            if( (temp=bBox.getMinY()) < bb.getMinY() ) bb.yMin = temp;
            if( (temp=bBox.getMinX()) < bb.getMinX()) bb.xMin= temp;
            if( (temp=bBox.getMaxY()) > bb.getMaxY() ) bb.yMax = temp;
            if( (temp=bBox.getMaxX()) > bb.getMaxX() ) bb.xMax = temp;
        
        }
        
        return bb;

    }
    
    /** Describes the length of this collection, which is the sum of
     * the lengths of the one-dimensional elements plus the perimeters
     * of the two-dimensional elements.
     */

    public double length() {
    
        double lenTmp = 0;
        int nPrims = getNumGeometries();
    
        for (int i = 0; i < nPrims; i++) {
            
            Geometry geometry = (Geometry)geometries.get(i);                    
            
            int dim = geometry.getDimension();

            // Dimension 0 members add nothing. A 1-D member counts only if it is a Curve or
            // MultiCurve, and a 2-D member adds its perimeter only if it is a BasicSurface or
            // BasicMultiSurface.
            if( dim == 1 ){

                if ( geometry instanceof gis.geometry.Curve )
                    lenTmp += ((gis.geometry.Curve) geometry).length();
                else if ( geometry instanceof gis.geometry.MultiCurve )
                    lenTmp += ((gis.geometry.MultiCurve) geometry).length();
                
            } else if( dim == 2 ){

                if( geometry instanceof BasicSurface )
                    lenTmp += ((BasicSurface) geometry).perimeter();
                else if( geometry instanceof BasicMultiSurface )
                    lenTmp += ((BasicMultiSurface) geometry).perimeter();
            
            }
        
        }   
        return lenTmp;
    
    }
       
    public double area(){
    
        double areaTmp = 0;
        int nPrims = getNumGeometries();
   
        for( int i=0; i< nPrims; i++){
            
            Geometry geometry = (Geometry) geometries.get(i);
            
            // Only 2-D members that are a Surface or MultiSurface contribute. Example: polygons of
            // area 3 and 4 plus a line give 7.
            if( geometry.getDimension() == 2 ){
                
                if ( geometry instanceof gis.geometry.Surface )
                    areaTmp += ((gis.geometry.Surface) geometry).area();
                else if ( geometry instanceof gis.geometry.MultiSurface )
                    areaTmp += ((gis.geometry.MultiSurface) geometry).area();
                
            }
                
        }
    
        return areaTmp;
    
    }

    public double distance(Geometry another) {
        
        // For a point, curve, surface or Raster, the other geometry computes the distance with
        // this collection as its argument, relying on distance being symmetric.
        if( another instanceof gis.geometry.Point )
            return another.distance( this );
        
        else if( another instanceof gis.geometry.Curve )
            return another.distance( this );
        
        else if( another instanceof gis.geometry.Surface )
            return another.distance( this );
        
        else if( another instanceof Raster ){
            return another.distance( this );

        } else if( another instanceof GeometryCollection ) {
            
            // The distance to another collection is the minimum over its members, each measured by
            // this method again. Example: member distances 5, 2 and 3 give 2. An exact 0 ends the
            // search at once, and an other collection with no members gives +infinity.
            double minDist = Double.POSITIVE_INFINITY;
            java.util.Iterator primitives =
                ((GeometryCollection) another).getGeometries();
            
            while( primitives.hasNext() ){
                
                double dist = distance( (Geometry) primitives.next() );
                
                if( dist == 0 )
                    return 0.0;
                else
                    minDist = Math.min( minDist, dist );

            }
            
            return minDist;

        } else
            return Double.POSITIVE_INFINITY;

    }

    
    public double distance(Envelope another) {
	return 0;
    }        

    public Geometry
    buffer(double bufferSize, double tolerance, boolean toleranceIsRelative) 
        throws IllegalArgumentException {

        // Buffers each member with the same size and tolerance and wraps the results, in member
        // order, in a BasicMultiPolygon. The inherited one-argument buffer reaches here with a
        // relative tolerance of 0.05.
        Vector bufs = new Vector(getNumGeometries());

        for(Iterator geos = getGeometries(); geos.hasNext(); ) {
            Geometry g = (Geometry) geos.next();
            bufs.addElement(g.buffer(bufferSize, tolerance, toleranceIsRelative));
        }
        return new BasicMultiPolygon( bufs );

    }
    
    public boolean intersects(Geometry another) throws IllegalArgumentException {

        // Primitives answer with their own intersects(this). A Raster is tested only by its
        // envelope, through intersects(Envelope).
        if( another instanceof Point )
            return another.intersects( this );
        
        else if( another instanceof Curve )
            return another.intersects( this );
        
        else if( another instanceof Surface )
            return another.intersects( this );
        
        else if( another instanceof Raster )
            return intersects( another.getEnvelope() );

        else if( another instanceof GeometryCollection ) {
    
            Envelope ownBBox = getEnvelope(); 
            Envelope bBox    = another.getEnvelope();
            
            // BasicGeoOperators takes each box as minY, minX, maxY, maxX, with Y before X.
            // Disjoint envelopes rule out any member intersection, so the member loop is skipped.
            if( ! gis.geometry.functions.BasicGeoOperators.intersect(
                    ownBBox.getMinY(), ownBBox.getMinX(),
                    ownBBox.getMaxY(), ownBBox.getMaxX(),
                    bBox.getMinY(), bBox.getMinX(),
                    bBox.getMaxY(), bBox.getMaxX()
                    ) ) {
                return false;
            }
            
            Iterator prims = ((GeometryCollection) another).getGeometries();
            
            // True as soon as any member of the other collection intersects this collection, so an
            // empty other collection gives false.
            while( prims.hasNext() )
                if( this.intersects( (Geometry) prims.next() ) )
                    return true;
            
            return false;


        } else
            throw new IllegalArgumentException( 
                "GeometryCollection.intersects( "
                + another.getGeometryClass() + " ): not supported."
                );

         
    }

    public boolean intersects(Envelope another) {
        
             Envelope ownBBox = getEnvelope(); 
            
            if( ! gis.geometry.functions.BasicGeoOperators.intersect(
                    ownBBox.getMinY(), ownBBox.getMinX(),
                    ownBBox.getMaxY(), ownBBox.getMaxX(),
                    another.getMinY(), another.getMinX(),
                    another.getMaxY(), another.getMaxX()
                    ) 
                ) 
                return false;
            
            // After the envelope check, any member that intersects the box decides the result.
            // Members must be BasicGeometry instances to reach intersects(Envelope), or the cast
            // throws ClassCastException.
            Iterator prims = getGeometries();
            
            while( prims.hasNext() )
                if( ((BasicGeometry)prims.next()).intersects(another ) )
                    return true;     
           
        return false;        
    }

    public boolean within( Geometry another ) throws IllegalArgumentException{

        // Only targets of dimension 2 or more are accepted. A point or curve target throws
        // IllegalArgumentException before any type dispatch.
        if( another.getDimension() < 2 )
            throw new IllegalArgumentException( 
                "BasicGeometryCollection.within(): "
                + "not applicable to geometries with a dimension lesser"
                + " than 2."
                );
        
        else if( another instanceof Surface ) {
        
            Envelope ownBBox = getEnvelope(); 
            Envelope bBox    = another.getEnvelope();
        
            // If this collection's envelope is not within the surface's envelope, no member can
            // be, so false is returned without visiting members. Otherwise every member must
            // itself be within the surface.
            if( ! gis.geometry.functions.BasicGeoOperators.within(
                    ownBBox.getMinY(), ownBBox.getMinX(),
                    ownBBox.getMaxY(), ownBBox.getMaxX(),
                    bBox.getMinY(), bBox.getMinX(),
                    bBox.getMaxY(), bBox.getMaxX()
                    ) )
                return false;
            
            Iterator prims = getGeometries();

            while( prims.hasNext() )
                if( ! ((Geometry) prims.next()).within(another) )
                    return false;

            return true;

        } else if( another instanceof Raster ) 

            return within( another.getEnvelope() );

        else if( another instanceof GeometryCollection ) {
            
            // True only when the whole collection lies within a single area member of the other
            // collection. Members below dimension 2 are skipped, so the recursive call never
            // throws on them.
            Iterator prims = ((GeometryCollection) another).getGeometries();
            
            while( prims.hasNext() ) {
                Geometry prim = (Geometry) prims.next();
                if( prim.getDimension() >= 2 && within( prim ) )
                    return true;
            }
            
                return false;
        }

            throw new IllegalArgumentException(
                "GeometryCollection.within(): "
                + "unsupported geometry."
                );
        
    }

    public boolean within( Envelope another ) {
     
            // Compares envelopes only and does not look at the members.
            Envelope ownBBox = getEnvelope(); 
        
            if( ! gis.geometry.functions.BasicGeoOperators.within(
                    ownBBox.getMinY(), ownBBox.getMinX(),
                    ownBBox.getMaxY(), ownBBox.getMaxX(),
                    another.getMinY(), another.getMinX(),
                    another.getMaxY(), another.getMaxX()
                    ) ) 
                return false;
            
            return true;
            
        
    }

    public boolean overlaps( Geometry another ) throws IllegalArgumentException {
        
        // Rejects targets below dimension 2 first. Targets that are not collections then answer
        // with their own overlaps(this).
        if( another.getDimension() < 2 )
            throw new IllegalArgumentException( 
                "BasicGeometryCollection.overlaps(): "
                + "not applicable to geometries with a dimension lesser"
                + " than 2."
                );
        
        if( another instanceof GeometryCollection ) {
        
            Envelope ownBBox = getEnvelope(); 
            Envelope bBox    = another.getEnvelope();
        
            if( ! BasicGeoOperators.intersect(
                    ownBBox.getMinY(), ownBBox.getMinX(),
                    ownBBox.getMaxY(), ownBBox.getMaxX(),
                    bBox.getMinY(), bBox.getMinX(),
                    bBox.getMaxY(), bBox.getMaxX()
                    ) ) 
                return false;
            
            Iterator prims = ((GeometryCollection) another).getGeometries();

            // After the envelope check, any area member of the other collection that overlaps this
            // collection makes the result true. Lower-dimension members are skipped so the
            // recursive dimension check is not hit.
            while( prims.hasNext() ) {
                Geometry prim = (Geometry) prims.next();
                if( prim.getDimension() >= 2 && overlaps( prim ) )
                    return true;
            }

            return false;

        } else
            return another.overlaps( this );

    }

    public boolean overlaps( Envelope bBox ) throws IllegalArgumentException {
        
            Envelope ownBBox = getEnvelope(); 
        
            if( ! BasicGeoOperators.intersect(
                    ownBBox.getMinY(), ownBBox.getMinX(),
                    ownBBox.getMaxY(), ownBBox.getMaxX(),
                    bBox.getMinY(), bBox.getMinX(),
                    bBox.getMaxY(), bBox.getMaxX()
                    ) ) 
                return false;
            
            Iterator prims = getGeometries();

            // Any member overlapping the box makes the whole collection overlap it. Members are
            // cast to BasicGeometry to reach overlaps(Envelope).
            while( prims.hasNext() ){
                BasicGeometry geo = (BasicGeometry) prims.next();
                if( geo.overlaps( bBox ) )
                    return true;
            }

            return false;

    }

    public Geometry boundary() throws IllegalArgumentException {
        
        throw new RuntimeException(
            "Method boundary() not implemented." 
            );

    }
    
    public boolean crosses( Geometry another ) throws IllegalArgumentException {
        
        // Point targets are rejected. Curves and higher are accepted, and targets that are not
        // collections answer with their own crosses(this).
        if( another.getDimension() < 1 )
            throw new IllegalArgumentException( 
                "BasicGeometryCollection.crosses(): "
                + "not applicable to geometries with a dimension lesser"
                + " than 1."
                );
        
        if( another instanceof GeometryCollection ) {

            Envelope ownBBox = getEnvelope(); 
            Envelope bBox    = another.getEnvelope();
        
            if( ! gis.geometry.functions.BasicGeoOperators.intersect(
                    ownBBox.getMinY(), ownBBox.getMinX(),
                    ownBBox.getMaxY(), ownBBox.getMaxX(),
                    bBox.getMinY(), bBox.getMinX(),
                    bBox.getMaxY(), bBox.getMaxX()
                    ) ) 
                return false;

            Iterator primitives =
                ((GeometryCollection) another).getGeometries();

            // True when any member of dimension 1 or more in the other collection crosses this
            // collection. Point members are skipped so the recursive call does not throw.
            while( primitives.hasNext() ) {
                Geometry prim = (Geometry) primitives.next();
                if( prim.getDimension() >= 1 && crosses( prim ) )
                    return true;
            }

            return false;
            
        
        } else
            return another.crosses( this );
        
    }
 
    // crossing an envelope is treated as overlapping it
    public boolean crosses( Envelope bBox ) throws IllegalArgumentException {
        
        return overlaps( bBox );
        
    }

    public Geometry convexHull()  throws IllegalArgumentException {

        throw new RuntimeException(
            "Method convexHull() not implemented."
            );
        
    }

    public boolean touches( Geometry another ) throws IllegalArgumentException {
        
        throw new RuntimeException(
            "Method touches() not implemented."
            );
        
    }

    public Geometry symmetricDifference( Geometry another ) {
        
        throw new RuntimeException(
            "Method symmetricDifference() not implemented."
            );

    }

    public boolean disjoint( Geometry another ) throws IllegalArgumentException {

        throw new RuntimeException(
            "Method disjoint() not implemented."
            );
        
    }

    public Geometry
    union( Geometry another ) {
        
        throw new RuntimeException(
            "Method union() not implemented."
            );
        
    }

    public Geometry
    difference( Geometry another ) {

        throw new RuntimeException(
            "Method difference() not implemented."
            );
        
    }
    
    public Geometry
    intersection( Geometry another ) throws IllegalArgumentException {
        
        throw new RuntimeException(
            "Method intersection() not implemented."
            );
        
    }
    
    public Object clone()  {
        // The copy holds the same member List and Envelope objects as this collection rather than
        // copies. getEnvelope is called first, so the box is computed before it is shared.
        return new BasicGeometryCollection( getEnvelope(), geometries);
    }

    public String toString(){
       
        StringBuffer strBuf = new StringBuffer();

        strBuf.append( getTypeName()     );
        strBuf.append( "\n"              );
        strBuf.append( numGeometries + " geometries in this collection" );
        strBuf.append( "\n"              );
        
        // Member texts appear between braces only when there is at least one member. Each member
        // is cast to BasicGeometry, so a member of another class throws ClassCastException here.
        if ( numGeometries > 0 ) {
            
            strBuf.append( "   {"       );
            strBuf.append( "\n"         );
             
            Iterator i = getGeometries();
            BasicGeometry curr;
            
            while ( i.hasNext() ){ 
       
                curr=(BasicGeometry) i.next();
                strBuf.append( curr.toString() );
                strBuf.append( "\n" );
                
            }
            
        strBuf.append( "   }" );
        strBuf.append( "\n" );
        
        }
        return strBuf.toString();
        
    }

}
