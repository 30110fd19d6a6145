package gis.geometry;

/**
 * An axis-aligned rectangle given by minimum and maximum X and Y. BasicGeometry.getEnvelope
 * returns its cached box itself, so these setters move that geometry's bounds in place.
 */
public interface Envelope {

    // get the minimum X of the envelope
    double getMinX();
    
    // set the minimum X of the envelope    
    void setMinX(double minX);

    // get the minimum Y of the envelope
    public double getMinY();

    // set the minimum Y of the envelope
    public void setMinY(double minY);
    
    // get the maximum X of the envelope
    public double getMaxX();
    
    // set the maximum X of the envelope    
    public void setMaxX(double maxX);

    // get the maximum Y of the envelope
    public double getMaxY();

    // set the maximum Y of the envelope
    public void setMaxY(double maxY);

    // get a two-sized array with the coordinate of the lower left of the envelope
    public double [] getLowerLeft();

    // get a two-sized array with the coordinate of the upper right of the envelope
    public double [] getUpperRight();

    // scale the envelope by the given factor
    public void scale( double zoomFactor );
    
    // shift the envelope by the deltas
    public void translate( double deltaX, double deltaY);
    
    // centre the envelope on the given position    
    public void center( double centreX, double centreY );
    
}
