package gis.geometry.basic;

import gis.geometry.Envelope;
import gis.geometry.Geometry;
import gis.geometry.LinearRing;
import gis.geometry.Point;
import gis.geometry.functions.BasicGeoOperators;
import gis.geometry.functions.Buffer;

import java.util.Vector;

/** Basic implementation of a LinearRing, {@link BasicLinearRing}.
 * The class {@link BasicLinearRing}
 * implements the {@link LinearRing} interface.
 * The constructors {@link #BasicLinearRing(Envelope,double[],double[])}
 and {@link #BasicLinearRing(double[],double[])} accept as input two
 double arrays of the same size containing the x and y coordinates of
 the vertices of the {@link LinearRing}.
*/
public class BasicLinearRing extends BasicLineString implements LinearRing {

    /* ===========================================================
       attributes
       =========================================================== */

    /** Orientation of the linear ring.
     * Possible values:
     * <ul>
     * <li>0 : orientation not computed
     * <li>1 : anticlockwise
     * <li>-1 : clockwise
     * </ul>
    */
    protected int orientat = UNKNOWN_ORIENTATION;
    /** Signed area of the polygon that can be used to be formed
        when closing the {@link LinearRing} and its orientation */
    protected double signedArea = 0;
    /** centroid of the polygon that can be used to be formed
        when closing the {@link LinearRing}. */
    protected double[] centr;



    /* ===========================================================
       constants
       =========================================================== */

    /** Constant for linear ring orientation */
    private static final int N = 1;
    /** Constant for linear ring orientation */
    private static final int E = 0;



    /* ===========================================================
       public methods
       =========================================================== */

    /** Basic constructor.
     * @param bBox bounding box enclosing the geometric object
     * @param verticesX coordinates of the vertices of the geometric
     * object on the x-axis
     * @param verticesY coordinates of the vertices of the geometric
     * object on the y-axis
     * @throws java.lang.IllegalArgumentException there are fewer than
     * four positions specified, or the first and last positions
     * are not equal (<code>coordinates[0] ==
     * coordinates[coordinates.length -1]</code>), or the rule of
     * simplicity is invalidated.
     * @see BasicLineString#isSimple()
    */
    public BasicLinearRing(Envelope bBox, double[] verticesX,
			   double[] verticesY)
            throws IllegalArgumentException {
        // Java requires the superclass call first, so the ring rules are checked only after the
        // parent has taken the arrays. A failed check still makes the constructor throw.
        super(bBox,true,verticesX,verticesY);
	this.checkVertices(verticesX,verticesY);
    }


    /** Costructor with no argument for bounding box.
     * @param verticesX coordinates of the vertices of the geometric
     * object on the x-axis
     * @param verticesY coordinates of the vertices of the geometric
     * object on the y-axis
     * @throws java.lang.IllegalArgumentException there are fewer than
     * four positions specified, or the first and last positions
     * are not equal (<code>coordinates[0] ==
     * coordinates[coordinates.length -1]</code>), or the rule of
     * simplicity is invalidated.
     * @see BasicLineString#isSimple()
    */
    public BasicLinearRing(double[] verticesX, double[] verticesY)
            throws IllegalArgumentException {
        // Same order as the other constructor, with no bounding box passed to the parent.
        super(null,true,verticesX,verticesY);
	this.checkVertices(verticesX,verticesY);
    }


    /** Return the value of the dimension of the geometric object.
     * @return 2.
    */
    public int getDimension() {
        return 2;
    }

    /** Return <code>true</code> if this geometric object is simple.
	Ring lines are forced to be simple by default.
     * @return <code>true</code>.
    */
    public boolean isSimple() {
	// A constant true holds only because both constructors run checkVertices. That check rejects
	// any ring whose plain BasicLineString form is not simple.
	return true;
    }

    /** Return <code>true</code> if this geometric object is closed.
     * Ring lines are forced to be always closed.
     * @return <code>true</code>.
    */
    public boolean isClosed() {
	// A constant true matches checkVertices, which rejects any ring whose first and last positions
	// differ.
	return true;
    }

    /** Return the orientation of the LinearRing.
     * The orientation can be only:
     * <ul>
     * <li>1 : anticlockwise orientation;
     * <li>-1 : clockwise orientation;
     * </ul>
     * @return the orientation of the LinearRing.
     * @see #area()
    */
    public int orientation() {
        // working in the x,y cartesian plane!
	if (orientat!=UNKNOWN_ORIENTATION) return orientat;
	// A zero signed area gives orientation 1. This includes a degenerate ring and the 0 returned
	// for fewer than four positions.
	double signedAreaValue = area(true);
        orientat = (signedAreaValue < 0) ? NEGATIVE_ORIENTATION : POSITIVE_ORIENTATION;
        return orientat;
    }

    /** Return <code>true</code>
     * if the interior or the boundary of this geometric
     * object has any point in common with the interior of a linear
     * ring enclosing the interior (not the boundary) of this geometric
     * object (for non-point types) or if they have any point in common
     * (for {@link Point} type).
     * @param another a <code>Geometry</code> object to compare with.
     * @return <code>true</code> if the geometric objects overlap;
     * <code>false</code> otherwise.
     * @throws IllegalArgumentException geometric objects are not spatially
     * correlated or they have not got the same spatial reference system.
    */
    public boolean overlaps(Geometry another) throws IllegalArgumentException {
	// PERFORMANCE BOOSTER: check if the second geom. is a Point
	if(another instanceof Point) {
	    Point p = (Point)another;
	    // BasicGeoOperators.within takes y before x, and getGeometryArray puts y in row 0 and x in
	    // row 1. Both orders must change together.
	    return BasicGeoOperators.within(p.getY(),p.getX(),
					    getGeometryArray(),
					    true,0,0,0,0,false);
	}
	// ELSE
	return super.overlaps(another);
    }


    // convert linear rings data structure to geometry.BasicGeoOperators
    // data structure.
    private double[][] getGeometryArray() {
	// Row 0 holds y and row 1 holds x, the reverse of the layout used by area() and buffer().
	double[][] grLinearRing = new double[2][this.getNumPoints()];
	for(int i=0;i<this.getNumPoints();i++) {
	    grLinearRing[0][i] = this.getYArray()[i];
	    grLinearRing[1][i] = this.getXArray()[i];
	}
	return grLinearRing;
    }


    /**
     * Returns the unsigned area. The call also fills signedArea, orientat and centr when the
     * computation runs.
     */
    public double area() {
        // working in the x,y cartesian plane!
        return area(false);
    }

    /** Return the area of the {@link LinearRing}.
     * If requested the area is signed, i.e. it depends on the orientation
     * of the linear ring.  It assumes that the polygon that
     * can be used to form when closing the {@link LinearRing};
     * otherwise the area could not be defined.
     * @param signed return the signed area if <code>true</code>,
     * its absolute value otherwise
     * @return the area of the LinearRing
     * @see #orientation()
    */
    public double area(boolean signed) {
        // working in the x,y cartesian plane!

	if (signedArea!=0)
	    return (signed) ? signedArea : Math.abs(signedArea);
        // else
        int length = getNumPoints();
	// Fewer than four positions cannot close even a triangle. 0 is returned without caching
	// anything, so centr stays null.
	if (length < 4)
            return 0;
	// area and 3rd geometric moment calculation
	double[][] coordArr = new double[2][];
	coordArr[0] = getXArray();
	coordArr[1] = getYArray();
	double A = 0;
	double Ix = 0;
	double Iy = 0;
	// Shoelace sum over the distinct vertices. j starts at the last distinct one (length-2), so
	// the first edge closes the ring and the repeated closing position is never read. For the unit
	// square (0,0),(1,0),(1,1),(0,1),(0,0) the terms are 0, 0, 1, 1, so A is 2.
	for (int j = length-2, i = 0; i<length-1; j = i++) {
	    double tmp = coordArr[0][j]*coordArr[1][i] -
			coordArr[0][i]*coordArr[1][j];
	    A = A + tmp;
	    // Ix and Iy accumulate the moments used for the centroid; for the unit square both end at
	    // 3.
	    Ix += (coordArr[0][i] + coordArr[0][j])*tmp;
	    Iy += (coordArr[1][i] + coordArr[1][j])*tmp;
	}
        // The sum is twice the signed area: 2/2 gives 1 for the unit square.
        signedArea = A/2;
	// centroid calculation
	centr = new double[2];
	// Each centroid coordinate is its moment over 3A: 3/(3*2) gives 0.5 for the unit square. A
	// zero A gives NaN or an infinite coordinate.
	centr[0] = Ix/(3*A);
	centr[1] = Iy/(3*A);
	// compute orientation
	orientat = (signedArea < 0) ? NEGATIVE_ORIENTATION : POSITIVE_ORIENTATION;
 	// Positive signed area means anticlockwise in the x,y plane, so the unit square gets
 	// orientation 1.
 	return (signed) ? signedArea : Math.abs(signedArea);
    }


    /** Computes the centroid of a {@link Polygon}.  This method assumes
     * that the closed {@link LinearRing} can be used to build a {@link Polygon};
     * otherwise the centroid could not be defined.
     * @return the centroid of the polygon that can be used to form
     * closing the {@link LinearRing}
    */
    public BasicPoint centroid() {
	// force to call area() to have centr[]
	if (signedArea==0)
	    this.area();
	// centr comes from area() and is still null if area() stopped at fewer than four positions;
	// this line then throws NullPointerException. A ring with zero signed area re-runs area() on
	// every call.
	return new BasicPoint(centr[0],centr[1]);
    }


    public boolean isRing() {
	return true;
    }


    /** Returns {@link Geometry} that represents all points whose
     * distance from this {@link Geometry} is less than or
     * equal to <i>distance</i>.
     * <p>The boundary of the {@link Polygon} that is generated
     * will be an approximation of the projection on the xy-plane of
     * the real buffer.
     * @param distance buffer distance.
     * @param tolerance real value [0,1] giving the accuracy requested
     * for the approximation (10E-4 ca. suggested).
     * @param toleranceIsRelative make <i>tolerance</i> relative to the
     * length of the chord if it is equal to <code>true</code>.
     * @throws java.lang.IllegalArgumentException invalid parameters.
    */
    public Geometry buffer(double distance,
			   double tolerance,
			   boolean toleranceIsRelative) throws
                                                IllegalArgumentException {
	// Boundary type 1 is the default handed to Buffer.
	return buffer(distance, tolerance, toleranceIsRelative, 1);
    }


    /** Extend the
     * {@link #buffer(double,double,boolean)} by adding another
     * parameter <i>boundaryType</i> to decide what kind of buffering is wanted.
     * @param boundaryType boundary type of the buffer polygon, passed
     * on to {@link Buffer}.
    */
    public Geometry buffer(double distance,
			   double tolerance,
			   boolean toleranceIsRelative,
			   int boundaryType) throws
                                IllegalArgumentException {

        double[][] vertices = new double[2][this.getNumPoints()];
	// Here row 0 is x and row 1 is y, unlike getGeometryArray.
	vertices[0] = this.getXArray();
	vertices[1] = this.getYArray();
	// orientation() computes and caches the ring orientation if area() has not run yet.
	Vector buffer = Buffer.create(vertices,
				      distance,
				      tolerance,
				      toleranceIsRelative,
				      // orientation of this ring
				      orientation(),
				      boundaryType,
				      0);
	// translate the output of the buffer
	int bsize = buffer.size();
	Vector boundaries = new Vector(bsize);
	for(int i=0;i<bsize;i++) {
	    double[][] bufferVertices = ((double[][])buffer.elementAt(i));
	    // Each returned boundary goes through the full ring checks. A boundary that is open, has
	    // fewer than four positions or is not simple makes buffer throw IllegalArgumentException.
	    boundaries.addElement(new BasicLinearRing(bufferVertices[0],
						      bufferVertices[1]));
	}
	return new BasicPolygon(boundaries);
    }


    /** Return a string representation of this geometry object.
     * @return a string representation of this geometry object.
    */
    public String toString() {
        StringBuffer strBuf = new StringBuffer();
	strBuf.append(super.toString());
	String orientation = "";
	// Only cached values are shown. toString never triggers the area or orientation computation,
	// so a fresh ring prints unknown.
	switch(orientat) {
	case NEGATIVE_ORIENTATION:
	    orientation = "clockwise"; break;
	case POSITIVE_ORIENTATION:
	    orientation = "counterclockwise"; break;
	default:
	    orientation = "unknown"; break;
	}
	strBuf.append("   Orientation: " + orientation);
	// A computed zero area cannot be told apart from an uncomputed one, so it prints as not
	// computed.
	if(signedArea != 0)
	    strBuf.append("   Area       : " + Math.abs(signedArea));
	else
	    strBuf.append("   Area       : " + "not computed");
	if(centr != null)
	    strBuf.append("   Centroid   : " + "(X:" + centr[0] +
			  "; Y:" + centr[1] + ")");
	else
	    strBuf.append("   Centroid   : " + "not computed");
	return strBuf.toString();
    }


    /* ===========================================================
       private and default methods
       =========================================================== */


    /** Check correctness of the input parameters.
     * Check if <tt>verticesX, verticesY</tt> represent a linear ring.
     * @throws IllegalArgumentException the input arrays does not
     * comply to the linear ring assumption
     * (i.e. |verticesX| > 3, verticesX[0] ==
     * verticesX[verticesX.length-1], verticesY[0] ==
     * verticesY[verticesY.length-1], simple line).
    */
    private void checkVertices(double[] verticesX, double[] verticesY) throws
                                                IllegalArgumentException {
	int vlength = verticesX.length;
        // Four positions are the minimum: three distinct vertices plus the closing repeat of the
        // first, which is what the message counts.
        if(verticesX == null || vlength<4 ||
	   verticesY == null || vlength<4)
            throw new IllegalArgumentException(
		    "LinearRing must have minimum 3 vertices.");
	else {
	    // Uses exact double equality, so endpoints that differ only by rounding are rejected. The
	    // message then reports both differences.
	    boolean closed = (verticesX[0] == verticesX[vlength-1] &&
			      verticesY[0] == verticesY[vlength-1]) ?
		             true : false;

	    if (!closed) {
		StringBuilder msg =
		    new StringBuilder()
			.append("X DIFF := ")
			.append(verticesX[0] - verticesX[vlength-1])
			.append("\n")
			.append("Y DIFF := ")
			.append(verticesY[0] - verticesY[vlength-1])
			.append("\n")
			.append("LinarRing must be closed");
		throw new IllegalArgumentException(msg.toString());
	    }
	    else {
		// Simplicity is tested on a plain BasicLineString because this class's own isSimple()
		// always returns true.
		BasicLineString ls = new BasicLineString(verticesX,
							 verticesY);
		// test for simplicity
		if(!ls.isSimple())
		    throw new
			IllegalArgumentException("LinearRing must be simple");
	    }
	}
    }
}
