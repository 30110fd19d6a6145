package gis.geometry.basic;

import gis.geometry.Curve;
import gis.geometry.Envelope;
import gis.geometry.Geometry;
import gis.geometry.GeometryCollection;
import gis.geometry.LinearRing;
import gis.geometry.Point;
import gis.geometry.Surface;
import gis.geometry.functions.BasicGeoOperators;
import gis.geometry.functions.Buffer;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

/**
 * A class to describe bounding boxes, or minimum bounding rectangles. It is in fact
 * class that is composed of double values that defined two positions; one corresponding
 * to the minimum X and Y values, that is usually called <tt>Lower Left position</tt>;
 * and the other one corresponding to the maximum X and Y values and described by the
 * <tt>Upper Right position</tt>.
 * The methods of this class are quite the same as the ones found in the
 * <tt>Geometry</tt> interface. Nevertheless, this class does not implement that interface.
 *
 */

public class BoundingBox implements Envelope, Serializable, Cloneable {

	/**
	 * Position code, when the geometry is OUTSIDE.
	 */
	public static final int OUTSIDE = 1;

	/**
	 * Position code, when the geometry INSIDE to.
	 */
	public static final int INSIDE = 2;

	/**
	 * Position code, when the geometry CONTAINS.
	 */
	public static final int CONTAINS = 4;

	/**
	 * Position code, when the geometry OVERLAPS.
	 */
	public static final int OVERLAPS = 8;

	/**
	 * Position code when one corner or whole edge is shared between the two
	 * geometries. Remark that this includes adjacent bounding boxes...
	 */
	public static final int TOUCHES = 16;

	/**
	 * Position code when the geometry is EQUAL to.
	 */
	public static final int EQUALS = 16 + 8 + 4 + 2;


	/**
	 * The minimum X value of the bounding box.
	 */
	public double xMin;

	/**
	 * The minimum Y value of the bounding box.
	 */
	public double yMin;

	/**
	 * The maximum X value of the bounding box.
	 */
	public double xMax;

	/**
	 * The maximum Y value of the bounding box.
	 */
	public double yMax;



	/**
	 * Constructs a bounding box based on the minimum and maximum (XY) bounds.
	 * @param xMin the minimum X value of the bounding box.
	 * @param yMin the minimum Y value of the bounding box.
	 * @param xMax the maximum X value of the bounding box.
	 * @param yMax the maximum Y value of the bounding box.
	 */
	public BoundingBox(double xMin, double yMin, double xMax, double yMax) {

		// Only the constructor puts min and max in order. The setters and resetCorners store
		// values as given, so later edits can leave min greater than max.
		if (xMin <= xMax) {
			this.xMin = xMin;
			this.xMax = xMax;

		} else {
			this.xMin = xMax;
			this.xMax = xMin;
			// Just print out this error message somewhere. This should be done
			// in a better way, rather than printing to the console...
			System.err.println("xMin > xMax. Swapped xMin and xMax.");
		}

		if (yMin <= yMax) {
			this.yMin = yMin;
			this.yMax = yMax;

		} else {
			this.yMin = yMax;
			this.yMax = yMin;
			// Just print out this error message somewhere. This should be done
			// in a better way, rather than printing to the console...
			System.err.println("yMin > yMax. Swapped yMin and yMax.");
		}

	}



	// GETTERS
	// ------------------------------------------------------------------------

	/**
	 * Get the minimum X value of this bounding box.
	 */
	public double	getMinX() { return xMin; }

	/**
	 * Get the minimum Y value of this bounding box.
	 */
	public double	getMinY() { return yMin; }

	/**
	 * Get the maximum X value of this bounding box.
	 */
	public double	getMaxX() {	return xMax; }

	/**
	 * Get the maximum Y value of this bounding box.
	 */
	public double	getMaxY() {	return yMax; }

	/**
	 * Set the minimum X value of this bounding box.
	 */
	public void	setMinX(double minX) {	xMin = minX; }

	/**
	 * Set the minimum Y value of this bounding box.
	 */
	public void	setMinY(double minY) {	yMin = minY; }

	/**
	 * Set the maximum X value of this bounding box.
	 */
	public void	setMaxX(double maxX) { xMax = maxX; }

	/**
	 * Set the maximum Y value of this bounding box.
	 */
	public void	setMaxY(double maxY) { yMax = maxY; }



	/**
	 * Get the lower left corner of the bounding box as {x, y}.
	 */
	public double getLowerLeft()[] { return new double[] {xMin, yMin}; }

	/**
	 * Get the upper right corner of the bounding box as {x, y}.
	 */
	public double getUpperRight()[] { return new double[] {xMax, yMax}; }

	/**
	 * Set the lower left corner of the bounding box.
	 */
	public void setLowerLeft(double x, double y) {   xMin = x; yMin = y;	}

	/**
	 * Set the upper right corner of the bounding box.
	 */
	public void setUpperRight(double x, double y) {   xMax = x; yMax = y;	}


	/**
	 * Get the minimum north-seeking latitude value of the bounding box.
	 * Method alias for <tt>getMinY()</tt>.
	 */
	public double getLLNorth() { return yMin; }

	/**
	 * Get the minimum East-seeking longitude value of the bounding box.
	 * Method alias for <tt>getMinX()</tt>.
	 */
	public double getLLEast() { return xMin; }

	/**
	 * Get the maximum north-seeking latitude value of the bounding box.
	 * Method alias for <tt>getMaxY()</tt>.
	 */
	public double getURNorth() { return yMax; }

	/**
	 * Get the maximum East-seeking longitude value of the bounding box.
	 * Method alias for <tt>getMaxX()</tt>.
	 */
	public double getUREast() { return xMax; }

	/**
	 * Set the coordinates of the minimum north-seeking latitude value of
	 * the bounding box. Method alias for <tt>setMinY()</tt>.
	 */
	public void setLLNorth(double llNorth) { yMin = llNorth; }

	/**
	 * Set the coordinates of the minimum East-seeking longitude value of
	 * the bounding box. Method alias for <tt>setMinX()</tt>.
	 */
	public void setLLEast(double llEast) { xMin = llEast; }

	/**
	 * Set the coordinates of the maximum north-seeking latitude value of
	 * the bounding box. Method alias for <tt>setMaxY()</tt>.
	 */
	public void setURNorth(double urNorth) { yMax = urNorth; }

	/**
	 * Set the coordinates of the maximum East-seeking longitude value of
	 * the bounding box. Method alias for <tt>setMaxX()</tt>.
	 */
	public void setUREast(double urEast) { xMax = urEast; }


	// UTILITY METHODS
	// ------------------------------------------------------------------------

	/**
	 * Easy method to set the corners of the rectangle.
	 * @param xMin the minimum X value of the bounding box.
	 * @param yMin the minimum Y value of the bounding box.
	 * @param xMax the maximum X value of the bounding box.
	 * @param yMax the maximum Y value of the bounding box.
	 */
	public void resetCorners (double xMin, double yMin, double xMax, double yMax) {
		// Unlike the constructor, this does not swap inverted bounds.
		this.xMin = xMin;
		this.yMin = yMin;
		this.xMax = xMax;
		this.yMax = yMax;
	}



	/**
	 * Returns a code dependent on the position of this bounding box, relative
	 * to the specified bounding box.
	 * @param bBox the other bounding box by which the geometry is to be tested.
	 * @return one of the following, possibly combined with {@link #TOUCHES}: <br>
	 * {@link #OUTSIDE} <br>{@link #INSIDE} <br>{@link #CONTAINS} <br>{@link #OVERLAPS}
	 * <br>or {@link #EQUALS}
	 */
	public int positionRelativeTo (BoundingBox bBox) {

		int pos = 0;

		// Exact double equality is used. Every flag is computed before the tests below.
		boolean yMinEQ = this.yMin == bBox.yMin;
		boolean xMinEQ = this.xMin == bBox.xMin;
		boolean yMaxEQ = this.yMax == bBox.yMax;
		boolean xMaxEQ = this.xMax == bBox.xMax;

		if (yMinEQ && xMinEQ && yMaxEQ && xMaxEQ)
		{
			return BoundingBox.EQUALS;
		} else if (yMinEQ || xMinEQ || yMaxEQ || xMaxEQ) {
			// TOUCHES is a bit of its own, combined with the position code found below.
			pos |= BoundingBox.TOUCHES;
		}

		boolean yMinGTyMin = this.yMin >= bBox.yMin;
		boolean xMinGTxMin = this.xMin >= bBox.xMin;
		boolean yMaxGTyMax = this.yMax >= bBox.yMax;
		boolean xMaxGTxMax = this.xMax >= bBox.xMax;

		// Both the minimum and maximum sides allow equality. A box sharing edges with bBox but
		// otherwise smaller is therefore still INSIDE.
		if (yMinGTyMin && xMinGTxMin && this.yMax <= bBox.yMax && this.xMax <= bBox.xMax) {
			pos |= BoundingBox.INSIDE;
			return pos;

		} else if (this.yMin <= bBox.yMin && this.xMin <= bBox.xMin && yMaxGTyMax && xMaxGTxMax) {
			pos |= BoundingBox.CONTAINS;
			return pos;
		}


		boolean yMinGTyMax = this.yMin >= bBox.yMax;
		boolean xMinGTxMax = this.xMin >= bBox.xMax;
		boolean yMaxGTyMin = this.yMax >= bBox.yMin;
		boolean xMaxGTxMin = this.xMax >= bBox.xMin;

		// These comparisons only run after the INSIDE and CONTAINS tests have failed. Any
		// remaining box whose extents meet bBox's on both axes counts as OVERLAPS.
		if (yMaxGTyMin && xMaxGTxMin && !yMinGTyMax && !xMinGTxMax) {
			pos |= BoundingBox.OVERLAPS;
			return pos;
		}

		pos |= BoundingBox.OUTSIDE;
		return pos;
	}



	/**
	 * Return a copy of the current instance.
	 * @see java.lang.Object#clone()
	 * @see java.lang.Cloneable
	 */
	@Override
	public synchronized Object clone() {
		try {
			BoundingBox bb = (BoundingBox) super.clone();

			bb.xMin = xMin;
			bb.yMin = yMin;
			bb.xMax = xMax;
			bb.yMax = yMax;

			return bb;
		}
		catch(CloneNotSupportedException e) {
			// This class implements Cloneable, so super.clone() does not throw here in practice.
			throw new InternalError();
		}
	}


	/**
	 * Primary use of this method is for debugging: print information about this
	 * primitive instance.
	 * @param left an indent that precedes the actual information.
	 */
	public void dump(String left) {
		System.out.println(left + this.toString());
	} // dump()


	/**
	 * Returns a message describing this instance.
	 */
	@Override
	public String toString() {
		return "Bounding box: [(X:" + xMin + "; Y:" + yMin + ") (X:" + xMax + "; Y:" + yMax + ")]";
	}


	/**
	 * Computes the perimeter of this bounding box.
	 */
	public double perimeter() {

		// Assumes min is not above max on either axis. If one axis is inverted, that side
		// contributes a negative length.
		return 2.0 * ((xMax - xMin) + (yMax - yMin));

	} // perimeter()


	/**
	 * Computes the area of this bounding box.
	 */
	public double area() {

		// If exactly one axis is inverted through the setters, the area comes out negative.
		return (yMax - yMin) * (xMax - xMin);

	} // area()


	// IMPLEMENTATION OF ENVELOPE INTERFACE
	// ------------------------------------------------------------------------

	/**
	 * Creates a surface whose boundary is buffer of a specifiable distance around this bounding box.
	 *
	 * @param bufferSize the size of the buffer to be created
	 * @param tolerance the quality of the buffer
	 * @param toleranceIsRelative is the value of <tt>tolerance</tt> relative?
	 * @return a Surface of class BasicPolygon.
	 */
	public Geometry buffer(double bufferSize, double tolerance, boolean toleranceIsRelative)
	throws IllegalArgumentException
	{
		//Create the outline coordinate array of the bounding box.
		double[][] vertices = new double[2][5];
		// Row 0 holds Y values and row 1 holds X values. The ring starts at the lower left corner,
		// runs up the left edge and across the top. A fifth vertex repeats the first so the ring
		// is closed.
		vertices[0][0] = this.yMin;		vertices[1][0] = this.xMin;
		vertices[0][1] = this.yMax;		vertices[1][1] = this.xMin;
		vertices[0][2] = this.yMax;		vertices[1][2] = this.xMax;
		vertices[0][3] = this.yMin;		vertices[1][3] = this.xMax;
		vertices[0][4] = vertices[0][0];	vertices[1][4] = vertices[1][0];


		//Buffer it.
		Vector buffers = Buffer.create(vertices, bufferSize, tolerance, toleranceIsRelative, LinearRing.NEGATIVE_ORIENTATION, Buffer.BOUNDARY_AREA, 0);
		double[][] bufferVertices;

		//Check to see if more than one buffer was made.
		if (buffers.size() > 1) {
			// There is more than one buffer as a result. In this case just
			// return a buffer based on the simple box buffering method.
			System.err.println("Buffer is not correct...");

			// This fallback is a plain box grown by bufferSize on every side, with square corners
			// instead of rounded ones.
			bufferVertices = new double[2][5];
			bufferVertices[0][0] = this.yMin - bufferSize;	bufferVertices[1][0] = this.xMin - bufferSize;
			bufferVertices[0][1] = this.yMax + bufferSize;	bufferVertices[1][1] = this.xMin - bufferSize;
			bufferVertices[0][2] = this.yMax + bufferSize;	bufferVertices[1][2] = this.xMax + bufferSize;
			bufferVertices[0][3] = this.yMin - bufferSize;	bufferVertices[1][3] = this.xMax + bufferSize;
			bufferVertices[0][4] = bufferVertices[0][0];	bufferVertices[1][4] = bufferVertices[1][0];
		} else {
			bufferVertices = (double[][])buffers.firstElement();
		}

		// The Y row is passed first and the X row second, matching the layout built above.
		BasicLinearRing bufferb = new BasicLinearRing(bufferVertices[0], bufferVertices[1]);

		// Create the resulting polygon from exterior.
		Vector boundaries = new Vector(1);
		boundaries.addElement(bufferb);

		return new BasicPolygon(boundaries);

	} // buffer()


	/**
	 * Returns a bounding box enlarged by the buffer size on every side.
	 * @throws IllegalArgumentException if a negative buffer size would collapse the box.
	 * @see #buffer(double, double, boolean)
	 */
	public BoundingBox buffer(double bufferSize) throws IllegalArgumentException {

		double minSideSize = Math.min(xMax - xMin, yMax - yMin);

		// Shrinking must leave a positive size on the shorter side. For a 10 by 4 box, bufferSize
		// -2 throws, while -1.9 leaves a 6.2 by 0.2 box. Positive sizes are never rejected.
		if (bufferSize < 0.0 && -bufferSize >= minSideSize / 2.0) {
			throw new IllegalArgumentException("BoundingBox.buffer(): Buffer size is to small.");
		}

		return new BoundingBox(xMin - bufferSize, yMin - bufferSize, xMax + bufferSize, yMax + bufferSize);

	} // buffer()


	/**
	 * Does this bounding box intersect that geometry?
	 * @throws IllegalArgumentException if the specified geometry is of an unsupported type.
	 */
	public boolean intersects(Geometry another) throws IllegalArgumentException {

		// Handle the different geometry classes.
		if (another instanceof BasicPoint) {

			// Each supported type answers by testing itself against this box.
			return ((BasicGeometry)another).intersects(this);

		} else if (another instanceof BasicLineString) {

			return ((BasicGeometry)another).intersects(this);

		} else if (another instanceof BasicPolygon) {

			return ((BasicGeometry)another).intersects(this);

		} else if (another instanceof Raster) {

			return ((BasicGeometry)another).intersects(this);

		} else if (another instanceof GeometryCollection) {

			// Handle the collection.
			Iterator e = ((GeometryCollection)another).getGeometries();
			while (e.hasNext()) {
				// Returns on the first member that intersects. An empty collection gives false.
				if (this.intersects( (Geometry)e.next() ) == true) { return true; }
			}

			// Since we make it here, the bounding box does not intersect any of
			// the collection's geometries.
			return false;

		} else {

			// What did you give me?!?
			throw new IllegalArgumentException("BoundingBox.intersect(): unsupported geometry.");
		}

	} // intersect(Geometry)


	/**
	 * Does this bounding box intersect that bounding box?
	 * The set of points shared by this Geometry and other(another) Geometry
	 * is not empty.
	 */
	public boolean intersects(BoundingBox bBox) {

		return BasicGeoOperators.intersect(this.yMin, this.xMin, this.yMax,
		                                   this.xMax, bBox.yMin, bBox.xMin,
		                                   bBox.yMax, bBox.xMax);

	} // intersect(BoundingBox)


	/**
	 * Is this bounding box within that geometry?
	 * @throws IllegalArgumentException if the specified geometry is of an unsupported type.
	 */
	public boolean within(Geometry another) throws IllegalArgumentException {

		// Check for dimensionality.
		if (another.getDimension() < 2) {
			 // This check runs before any type test, so points and curves are rejected here with a
			 // dimension message.
			 throw new IllegalArgumentException("BoundingBox.within(): cannot "
			                                   + "test with 0- or 1-dimensional geometries.");
		}

		if (another instanceof BasicLinearRing) {

			// A linear ring is handled through the BasicLineString view, using its vertices and
			// its envelope.
			BasicLineString bnd = (BasicLineString)another;
			BoundingBox bndBox = (BoundingBox)bnd.getEnvelope();
			return BasicGeoOperators.within(this.yMin, this.xMin,
			                                this.yMax, this.xMax,
			                                bnd.getVertices(), true,
			                                bndBox.yMin, bndBox.xMin,
			                                bndBox.yMax, bndBox.xMax, true);

		} else if (another instanceof BasicPolygon) {

			// Test within exterior bounds.
			BasicPolygon surf = (BasicPolygon)another;
			BasicLineString bnd = (BasicLineString)surf.getExteriorRing();
			BoundingBox bndBBox = (BoundingBox)bnd.getEnvelope();
			boolean withi = BasicGeoOperators.within(this.yMin, this.xMin,
			                                         this.yMax, this.xMax,
			                                         bnd.getVertices(), true,
			                                         bndBBox.yMin, bndBBox.xMin,
			                                         bndBBox.yMax, bndBBox.xMax, true);
			if (!withi) { return false; }

			// Test against interior bounds.
			Iterator innerBounds = surf.getInteriorRings();
			// A null iterator is treated as a polygon without holes.
			if (innerBounds == null) { return true; } // no interior bounds on this surface
			while (innerBounds.hasNext()) {
				bnd = (BasicLineString)innerBounds.next();
				bndBBox = (BoundingBox)bnd.getEnvelope();
				withi = BasicGeoOperators.within(this.yMin, this.xMin,
				                                 this.yMax, this.xMax,
				                                 bnd.getVertices(), true,
				                                 bndBBox.yMin, bndBBox.xMin,
				                                 bndBBox.yMax, bndBBox.xMax, true);
				// The box must lie inside the exterior ring and must not be within any hole. Being
				// inside one hole is enough to fail.
				if (withi) { return false; }
			}

			return true;

		} else if (another instanceof GeometryCollection) {

			// Handle the collection.
			Iterator e = ((GeometryCollection)another).getGeometries();
			while (e.hasNext()) {
				// A collection passes when the box is within any single member. An empty
				// collection gives false.
				if (this.within( (Geometry)e.next() ) == true) { return true; }
			}

			// Since we make it here, the bounding box is not within this
			// geometry's geometries.
			return false;

		} else {

			// What did you give me?!?
			throw new IllegalArgumentException("BoundingBox.within(): unsupported geometry.");
		}

	} // within(Geometry)


	/**
	 * Is this bounding box within that bounding box?
	 */
	public boolean within(BoundingBox bBox) {

		return BasicGeoOperators.within(this.yMin, this.xMin, this.yMax, this.xMax,
		                           bBox.yMin, bBox.xMin, bBox.yMax, bBox.xMax);

	} // within(BoundingBox)


	/**
	 * Does this bounding box overlap that geometry?
	 * @throws IllegalArgumentException if the specified geometry is of an unsupported type.
	 */
	public boolean overlaps(Geometry another) throws IllegalArgumentException {

		// Check for dimensionality.
		if (another.getDimension() < 2) {
			 throw new IllegalArgumentException("BoundingBox.overlap(): only with "
			                                   + "2-dimensional geometries can be tested.");
		}

		// Delegates to the other geometry's test against this box. The geometry must be a
		// BasicGeometry for the cast to work.
		return ((BasicGeometry)another).overlaps(this);

	} // overlap(Geometry)


	/**
	 * Does this bounding box overlap that bounding box?
	 */
	public boolean overlaps(BoundingBox bBox) {

		return BasicGeoOperators.overlap(this.yMin, this.xMin, this.yMax, this.xMax,
		                                 bBox.yMin, bBox.xMin, bBox.yMax, bBox.xMax);

	} // overlap(BoundingBox)


	/**
	 * Does this bounding box cross that geometry?
	 * @throws IllegalArgumentException if the specified geometry is of an unsupported type.
	 */
	public boolean crosses(Geometry another) throws IllegalArgumentException {

		// Handle the different geometry classes.
		if (another instanceof Point) {

			 // Points are rejected before the Curve and Surface tests.
			 throw new IllegalArgumentException("BoundingBox.cross(): not applicable to a point.");

		} else if (another instanceof Curve) {

			return ((BasicGeometry)another).crosses(this);

		} else if (another instanceof Surface) {

			return ((BasicGeometry)another).crosses(this);

		} else if (another instanceof GeometryCollection) {

			return ((BasicGeometry)another).crosses(this);

		} else {

			// What did you give me?!?
			throw new IllegalArgumentException("BoundingBox.cross(): unsupported geometry.");
		}

	} // cross(Geometry)


	/**
	 * Does this bounding box cross that bounding box?
	 */
	public boolean crosses(BoundingBox bBox) {

		return BasicGeoOperators.cross(this.yMin, this.xMin, this.yMax, this.xMax,
		                               bBox.yMin, bBox.xMin, bBox.yMax, bBox.xMax);

	} // cross(BoundingBox)


	public double getWidth() {
		// abs keeps the width non-negative even if setters have left xMin above xMax.
		return java.lang.Math.abs(xMax - xMin);
	}

	public double getHeight() {
		return java.lang.Math.abs(yMax - yMin);
	}

	/**
	 * Given a single value a bounding box will be scaled about its center using
	 * that value.
	 * @param zoomScale scale parameter
	 */
	public void scale(double zoomScale) {
		double width = getWidth();
		double height = getHeight();

		// The center and half sizes are kept in double precision.
		// With zoomScale 2 on x 0..10, the center is 5, the new half width is 10, and the result
		// is -5..15.
		double centerX = xMin + width / 2.0;
		double centerY = yMin + height / 2.0;

		double newHalfWidth = width * zoomScale / 2.0;
		double newHalfHeight = height * zoomScale / 2.0;

		setMinX(centerX - newHalfWidth);
		setMaxY(centerY + newHalfHeight);
		setMaxX(centerX + newHalfWidth);
		setMinY(centerY - newHalfHeight);
	}

	/**
	 * translates the bounding box by (dx*width, dy*height)
	 * @param dx x increment, relative to the width
	 * @param dy y increment, relative to the height
	 */
	public void translate(double dx, double dy) {
		// Width and height are read before any setter runs, so the order of the four updates does
		// not change the result. For width 10 and dx 0.5, the box shifts by 5 in X.
		double width = getWidth();
		double height = getHeight();

		setMaxX(getMaxX() + (width * dx));
		setMinX(getMinX() + (width * dx));
		setMaxY(getMaxY() + (height * dy));
		setMinY(getMinY() + (height * dy));

	}

	/**
	 * Moves the bounding box so that its center is at (cx, cy), keeping its size.
	 */
	public void center(double cx, double cy) {
		// The size is captured before the corners move, so the box keeps its dimensions.
		double width = getWidth();
		double height = getHeight();

		setMaxX(cx + width/2.0);
		setMinX(cx - width/2.0);
		setMaxY(cy + height/2.0);
		setMinY(cy - height/2.0);
	}

	/*
	 * Does another bounding box that is considered equal to this one?
	 */
	@Override
	public boolean equals(Object obj) {
		// A null argument or an object of another type returns false.
		if (!(obj instanceof BoundingBox)) {
			return false;
		}
		BoundingBox bbox = (BoundingBox)obj;

		// Exact double equality is used, so boxes that differ by rounding are not equal.
		return ((this.xMin == bbox.xMin) &&
		        (this.yMin == bbox.yMin) &&
		        (this.xMax == bbox.xMax) &&
		        (this.yMax == bbox.yMax));
	} // equals(Object)

	/*
	 * Hash code consistent with equals(Object). Adding 0.0 maps -0.0 to 0.0 to match ==.
	 */
	@Override
	public int hashCode() {
		long bits = Double.doubleToLongBits(xMin + 0.0);
		bits = 31 * bits + Double.doubleToLongBits(yMin + 0.0);
		bits = 31 * bits + Double.doubleToLongBits(xMax + 0.0);
		bits = 31 * bits + Double.doubleToLongBits(yMax + 0.0);
		return (int)(bits ^ (bits >>> 32));
	} // hashCode()

} // CLASS BoundingBox
