package gis.geometry.basic;

import gis.geometry.Curve;
import gis.geometry.Envelope;
import gis.geometry.Point;

/**
 * Base for curves. It holds the closed flag and a lazily computed length, and subclasses supply
 * the points, endpoints and the length computation.
 */
public abstract class BasicCurve extends BasicGeometry implements Curve{

    protected boolean is_closed;
    protected double curveLength;
    
    public BasicCurve( Envelope bBox, boolean closed ){
        super( bBox );
        is_closed = closed;
        // -1 marks the length as not yet computed. length() fills it on its first call.
        curveLength = -1;
    };
    
    public BasicCurve( boolean closed ){
        this( null, closed );
    };

    /**
     * Determines if this <code>Curve</code> is closed.
     * @param v - whether the geometry is closed or not
     * 
     */
    
    protected void setClosed( boolean v ){
        is_closed = v;
    }
    
    public boolean isClosed(){
        return is_closed;
    }


    /**  
     * Returns the length of this <code>Curve</code> as defined 
     * in the OGC SFS Model; computed once and then cached.
     */
    public double length(){
        
        // Nothing here resets the cache, so a subclass that changes its points must set
        // curveLength back to -1. A computed length of exactly -1 would be recomputed on every
        // call.
        if ( curveLength != -1 )  
            return curveLength;
        
        curveLength = computeLength();
        
        return curveLength;
            
    }

    /**  
     * Computes the length of this <code>Curve</code> as defined 
     * in the OGC SFS Model.
     */
    
    protected abstract double computeLength();

    /**  
     * Returns the start of this <code>Curve</code> as defined 
     * in the OGC SFS Model.
     */
    public abstract Point getStartPoint();

    /**  
     * Returns the end of this <code>Curve</code> as defined 
     * in the OGC SFS Model.
     */
    public abstract Point getEndPoint();

    /**
     * Collections read this value to add a curve's length rather than a perimeter.
     */
    public int getDimension(){
        return 1;
    }
    
    public abstract boolean isEmpty();
    public abstract boolean isSimple();
    
    public String toString(){
       
        StringBuffer strBuf = new StringBuffer();

        strBuf.append( "    Closed = " + isClosed() );
        strBuf.append( "\n" );
        
        return strBuf.toString();
        
    }
    
    
}
