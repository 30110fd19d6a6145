package gis.geometry.basic;

import gis.geometry.Curve;
import gis.geometry.Envelope;
import gis.geometry.Geometry;
import gis.geometry.GeometryCollection;
import gis.geometry.Point;
import gis.geometry.functions.BasicGeoOperators;
import gis.geometry.functions.Buffer;

import java.util.Iterator;
import java.util.Vector;

/** An implementation of {@link gis.geometry.Point}.
 * 
 */
public class BasicPoint extends BasicGeometry implements Point {

	protected double xCoord;
	protected double yCoord;
	
	/** Constructor.
	 * 
	 * @param x The first coordinate of the constructed point.
	 * @param y The second coordinate of the constructed point.
	 */
	public BasicPoint(double x, double y) {
        // No envelope is passed to the superclass; this class builds its bounding box from the
        // coordinates in computeBoundingBox.
        super(null);
	    xCoord = x;
		yCoord = y;
	}
	
	public double getX() { return xCoord; }
	public double getY() { return yCoord; }
	
	/** Returns the coordinates: a table of the form {x, y}.
	 * 
	 * @return {x,y}
	 */
	public double[] getCoordinates() {
		// A new array is built on each call, so a caller may change it without moving the point.
		return new double[] { xCoord, yCoord };
	}
	
	/** Returns the coordinates: a table of the form {y, x}.
	 * 
	 * @return The coordinates: a table of the form {y, x}.
	 */
	public double[] getCoordinatesYX() {
		// Y-first order is the order every BasicGeoOperators call in this class expects, as do the
		// envelope bounds passed as min Y, min X, max Y, max X.
		return new double[] { yCoord, xCoord};
	}
	
	/** Returns 0 since the geometric dimension of a point is 0.
	 * 
	 * @return 0
	 */
    public int getDimension() { return 0; }
	
	/** Returns false since a point is never empty.
	 * 
	 * @return false
	 */
	public boolean isEmpty() { return false; }
	
	/** Returns true since a point is always simple.
	 * 
	 * @return true
	 */
	public boolean isSimple() { return true; }
	
	/** Indicates whether this point is equal to another one.
	 * 
	 * @param o The other point to compare to the current one.
	 * @return true if the two points are identical; false otherwise.
	 */
	public boolean equals(Object o) {
		// First verifies that o is a Point
        if (!(o instanceof Point)) return false;
        // As o is a Point, get it
        Point p = (Point)o;
        // Then returns true if the coordinates are identical and false otherwise.
        return (getX() == p.getX() && getY() == p.getY());
	}

	/** Returns a hash code consistent with {@link #equals(Object)}.
	 * 
	 * @return A hash code computed from the coordinates.
	 */
	public int hashCode() {
		// Zero is normalised so that 0.0 and -0.0, which equals treats as identical, hash alike.
		long bx = Double.doubleToLongBits(getX() == 0.0 ? 0.0 : getX());
		long by = Double.doubleToLongBits(getY() == 0.0 ? 0.0 : getY());
		return 31 * (int)(bx ^ (bx >>> 32)) + (int)(by ^ (by >>> 32));
	}

	/** Computes the bounding box of the point.
	 * 
	 * @return The bounding box of the point.
	 */
	protected Envelope computeBoundingBox() {
		// A degenerate box whose minimum and maximum corners coincide: zero width and zero height.
		// Each corner is given Y before X.
		return new BoundingBox(yCoord, xCoord, yCoord, xCoord);
	}

	/** Clones the current point.
	 * 
	 * @return The cloned point.
	 */
    public Object clone() {
        // Only the coordinates are copied into a new point, so nothing held by BasicGeometry for
        // this point is carried over to the clone.
        return new BasicPoint(xCoord, yCoord);
    }

	/**
	 * Buffer.create returns the ring vertices as two parallel coordinate arrays. The result is a
	 * polygon with one exterior ring and no holes.
	 */
	public Geometry buffer(double distance, double tolerance, boolean toleranceIsRelative) throws IllegalArgumentException {
		// Computes the buffer
		double [][] bufferVertices = Buffer.create(getX(), getY(), distance, tolerance, toleranceIsRelative);
		// Creates the {@link gis.geometry.basic.BasicLinearRing} representing the buffer
		BasicLinearRing bufferb = new BasicLinearRing(bufferVertices[0], bufferVertices[1]);
		// Capacity 1 because the buffer has only an exterior ring.
		Vector boundaries = new Vector(1); boundaries.addElement(bufferb);
		// Creates the surface, which is the result of the function
		return new BasicPolygon(boundaries);
	}

	/**
	 * Types are tested in this order, and a collection is handled by recursion over its members.
	 * An unsupported type yields positive infinity rather than an exception, unlike intersects.
	 */
	public double distance(Geometry another) {
		if (another instanceof Point) {
			return BasicGeoOperators.distance(
				getCoordinatesYX(),
				new double[] { ((Point) another).getY(), ((Point) another).getX() });
		}
		if (another instanceof BasicLineString) {
			Envelope plBBox = another.getEnvelope();
			// Both flags false: the line string is measured as an open polyline, not as a closed
			// area.
			return BasicGeoOperators.distance(
				getCoordinatesYX(),
				((BasicLineString) another).getVertices(),
				false, false, plBBox.getMinY(), plBBox.getMinX(), plBBox.getMaxY(),
				plBBox.getMaxX(), true);
		}
		if (another instanceof BasicPolygon) {
			BasicPolygon surf = (BasicPolygon) another;
			double dist;
			// Processes the external ring
			BasicLineString bnd = (BasicLineString)surf.getExteriorRing();
			Envelope bndBBox = bnd.getEnvelope();
			// First flag true: the exterior ring is treated as a closed area, so a point inside it
			// gets 0 and a point outside gets its distance to the ring.
			dist = BasicGeoOperators.distance(
				getCoordinatesYX(),
				bnd.getVertices(),
				true, false, bndBBox.getMinY(), bndBBox.getMinX(),
				bndBBox.getMaxY(), bndBBox.getMaxX(), true);
			// If the point is within the external ring, processes the inner rings, if any.
			if (dist != 0.0) return dist;
			Iterator innerBounds = surf.getInteriorRings();
			// A null iterator means there are no holes, so the 0 from the exterior ring is
			// returned. An iterator with no elements also leaves dist at 0.
			if (innerBounds == null) return dist;
			while (innerBounds.hasNext()) {
				// Processes the next inner ring
				bnd = (BasicLineString)innerBounds.next();
				bndBBox = bnd.getEnvelope();
				// Second flag true marks the ring as a hole. The loop stops at the first hole that
				// gives a nonzero distance and returns it; if every hole gives 0, the result is 0.
				dist = BasicGeoOperators.distance(
					getCoordinatesYX(),
					bnd.getVertices(),
					true, true, bndBBox.getMinY(), bndBBox.getMinX(),
					bndBBox.getMaxY(), bndBBox.getMaxX(), true);
				// If the point is within an inner ring, stops processing and returns the 0 distance
				if (dist != 0.0) break;
			}
			return dist;
		}
		// A raster is measured against its envelope only. The inside test comes first because the
		// distance to the rectangle's edges is nonzero for an interior point.
		if (another instanceof Raster) {
			Envelope bBox = another.getEnvelope();
			// Tests if the point is within the bounding box
			if (BasicGeoOperators.within(getCoordinatesYX(), bBox.getMinY(), bBox.getMinX(), bBox.getMaxY(), bBox.getMaxX())) return 0.0;
			// Computes the distance to the edges of the bounding box.
			return BasicGeoOperators.distance(
				getCoordinatesYX(),
				new double[][] { {bBox.getMinY(), bBox.getMinY(), bBox.getMaxY(), bBox.getMaxY(), bBox.getMinY()},
				                 {bBox.getMinX(), bBox.getMaxX(), bBox.getMaxX(), bBox.getMinX(), bBox.getMinX()}},
				true, false, bBox.getMinY(), bBox.getMinX(), bBox.getMaxY(), bBox.getMaxX(), true);
		}
		// An empty collection returns positive infinity. The first member at distance 0 ends the
		// scan, since no smaller value is possible.
		if (another instanceof GeometryCollection) {
			// Computes the minimal distance.
			double minDist = Double.POSITIVE_INFINITY;
			Iterator primitives = ((GeometryCollection)another).getGeometries();
			// Processes within the loop all the primitives
			while (primitives.hasNext()) {
				double dist = distance((Geometry)(primitives.next()));
				// If the point is within one of the primitives,
				// stops there and returns 0.
				if (dist == 0.0) return 0.0;
				minDist = Math.min(minDist, dist);
			}
			return minDist;
		}
		return Double.POSITIVE_INFINITY; // default value
	}

    public double distance(Envelope bBox) {
        return 0.0; // TODO
    }
    
	/**
	 * Unlike distance, an unsupported type throws here. A curve is refused explicitly before the
	 * polygon test.
	 */
	public boolean intersects(Geometry another) throws IllegalArgumentException {
		if (another instanceof Point) {
			return BasicGeoOperators.intersect(
				getCoordinatesYX(),
				new double[] { ((Point) another).getY(), ((Point) another).getX() });
		}
		if (another instanceof Curve) {
			throw new IllegalArgumentException("Point.intersect(): intersection with a curve cannot be tested.");
		}
		if (another instanceof BasicPolygon) {
			BasicPolygon surf = (BasicPolygon) another;
			boolean inters;
			// Processes the external ring: if the point intersects it, continue,
			// otherwise return false.
			BasicLineString bnd = (BasicLineString)surf.getExteriorRing();
			Envelope bBox = bnd.getEnvelope();
			// For a point outside the exterior ring the holes need not be checked.
			inters = BasicGeoOperators.intersect(
				getCoordinatesYX(),
				bnd.getVertices(),
				/* interior = */ true,	// intersection is made between the interior of the polygon and the point
				bBox.getMinY(),
				bBox.getMinX(),
				bBox.getMaxY(),
				bBox.getMaxX(),
				/* include_stop */ true);
			// If there is no intersection, returns false.
			if (!inters) return false;
			// Processes the inner rings, if any.
			Iterator innerBounds = surf.getInteriorRings();
			// If there is no interior ring, returns true since the point is within the external ring.
			if (innerBounds == null) return true;
			while (innerBounds.hasNext()) {
				// Processes the next inner ring
				bnd = (BasicLineString)innerBounds.next();
				bBox = bnd.getEnvelope();
				// Holes are tested with within rather than intersect. A point inside any hole is
				// outside the surface.
				inters = BasicGeoOperators.within(
					getCoordinatesYX(),
					bnd.getVertices(),
					true,			// intersection is made between the interior of the polygon and the point
					bBox.getMinY(),
					bBox.getMinX(),
					bBox.getMaxY(),
					bBox.getMaxX(),
					true);// If the point is within an inner ring, stops processing and returns the false value.
				if (inters) return false;
			}
			// If the point is out outer and inner rings, it intersects the surface
			return true;
		}
		if (another instanceof Raster) {
			// A raster is treated as its envelope, so a point in a no-data cell still intersects.
			return intersects(another.getEnvelope());
		}
		// An empty collection gives false. A Curve member makes the recursive call throw, which
		// ends the scan.
		if (another instanceof GeometryCollection) {
			Iterator primitives = ((GeometryCollection)another).getGeometries();
			// Processes within the loop all the primitives
			while (primitives.hasNext()) {
				// Returns true as soon as there is an intersection with a primitive
				if (intersects((Geometry)(primitives.next()))) return true;
			}
			// No primitive intersect the point, returns false.
			return false;
		} 
		throw new IllegalArgumentException("Point.intersect(): unsupported geometry.");
	}

	/**
	 * The same test serves within(Envelope), so for a box the two methods always agree.
	 */
	public boolean intersects(Envelope bBox) {
		return BasicGeoOperators.intersect(
				getCoordinatesYX(),
				bBox.getMinY(),
				bBox.getMinX(),
				bBox.getMaxY(),
				bBox.getMaxX());
	}

	public boolean within(Geometry another) throws IllegalArgumentException {
		// If another is an empty geometry collection, the result is false.
		if ((another instanceof GeometryCollection) && ((GeometryCollection)another).isEmpty())
			return false;
		// The dimension of another geometry cannot be lesser than 2.
		if (another.getDimension() < 2)
			throw new IllegalArgumentException("BasicPoint.within(): not applicable to geometries with a dimension lesser than 2.");
		// The empty-collection check runs before the dimension check, so an empty collection
		// returns false whatever dimension it reports.
		if (another instanceof BasicPolygon) {
			BasicPolygon surface = (BasicPolygon)another;
			BasicLineString outerBoundaries = (BasicLineString)surface.getExteriorRing();
			// If the point is not within the exterior ring of another, returns false
			if(!within(outerBoundaries.getVertices(), true, outerBoundaries.getEnvelope())) return false;
			// Looks at the interior rings (holes) of another: if the point is within
			// one of them, it is not within another. The result is false in this case.
			Iterator innerBounds = surface.getInteriorRings();
			// If there is no hole, the result is true
			if (innerBounds == null) return true;
			while (innerBounds.hasNext()) {
				BasicLineString innerBoundaries = (BasicLineString)innerBounds.next();
				// The exterior ring must contain the point and no hole may contain it.
				if (within(innerBoundaries.getVertices(), true, innerBoundaries.getEnvelope())) return false;
			}
			// The point is not within a hole and it is within another's exterior ring:
			// the result is true.
			return true;
		}
		if (another instanceof Raster) {
			// A raster counts as its envelope here too, giving the same answer as intersects on
			// that raster.
			return within(another.getEnvelope());
		}
		if (another instanceof GeometryCollection) {
			Iterator primitives = ((GeometryCollection)another).getGeometries();
			// Members of dimension below 2 are skipped, so they never reach the dimension check
			// that would throw. With no qualifying member the result is false.
			while (primitives.hasNext()) {
				Geometry childGeometry = (Geometry)primitives.next();
				if (
					// Checks only with primitives of dimension at least equal to 2
					// (for example, it is not possible to know whether a point is inside
					// a line)
					(childGeometry.getDimension() > 1)
					// Returns true as soon as one primitive is such that the point
					// is within it.
					&& within(childGeometry)
				) return true;
			}
			return false;
		} 
		throw new IllegalArgumentException("BasicPoint.within(): unsupported geometry.");
	}
	
	/** Indicates whether the current point is within a surface defined by its vertices.
	 * 
	 * @param area The vertices of points of the surface: a table of the form {{y0, y1, ..., yn}, {x0, x1, ..., xn}}
	 * @param isArea Indicates whether the surface is a filled area (<code>true</code>) or a hole (<code>false</code>)
	 * @param envelope The bounding box of the geometry (not used).
	 * @return <code>true</code> if the point is within the surface defined by the vertices.
	 */
	private boolean within(double[][] area, boolean isArea, Envelope envelope) {
		// All tolerances are zero and the frontier flag is false. The envelope argument is never
		// read.
		return BasicGeoOperators.within(
			getY(),
			getX(),
			area,
			isArea,
			/* compute the frontier */ 0.0, 
			/*coordinate tolerance*/ 0.0, 
			/* vertical tolerance */ 0.0,
			/* horizontal tolerance */ 0.0,
			/* deal with frontier*/ false);
	}

	public boolean within(Envelope bBox) {
		return BasicGeoOperators.intersect(
			getCoordinatesYX(),
			bBox.getMinY(),
			bBox.getMinX(),
			bBox.getMaxY(),
			bBox.getMaxX());
	}

	public boolean overlaps(Geometry another) throws IllegalArgumentException {
		// Only a point is accepted; every other type throws.
		if (another instanceof Point)
			return BasicGeoOperators.overlap(getCoordinatesYX(), new double[] {((Point)another).getY(), ((Point)another).getX()});
		throw new IllegalArgumentException("Point.overlap(): only with a point can be tested.");
	}

	/** Not applicable: only the overlap with a point can be tested.
	 * 
	 */
	public boolean overlaps(Envelope bBox) throws IllegalArgumentException {
		throw new IllegalArgumentException("Point.overlap(): only with a point can be tested.");
	}

	/** Not used for a point.
	 * 
	 */
	public boolean crosses(Geometry another) throws IllegalArgumentException {
		throw new IllegalArgumentException("Point.cross(): not applicable.");
	}

	/** Not used for a point.
	 * 
	 */
	public boolean crosses(Envelope bBox) throws IllegalArgumentException {
		throw new IllegalArgumentException("Point.cross(): not applicable.");
	}

	/** Not used for a point.
	 * 
	 */
	public Geometry convexHull() throws IllegalArgumentException {
		throw new IllegalArgumentException("Point.convexHull(): not applicable.");
	}

	/** Not used for a point.
	 * 
	 */
	public Geometry boundary() throws IllegalArgumentException {
		throw new IllegalArgumentException("Point.boundary(): not applicable.");
	}

	public Geometry symmetricDifference(Geometry another) {
        throw new RuntimeException("Method symmetricDifference() not implemented.");
	}

	public boolean touches(Geometry another) throws IllegalArgumentException {
        throw new RuntimeException("Method touches() not implemented.");
	}

	public boolean contains(Geometry another) throws IllegalArgumentException {
            throw new IllegalArgumentException("Point.contains(): not applicable.");
	}

	public boolean disjoint(Geometry another) throws IllegalArgumentException {
        throw new RuntimeException("Method disjoint() not implemented.");
	}

	public Geometry union(Geometry another) {
        throw new RuntimeException("Method union() not implemented.");
	}

	public Geometry difference(Geometry another) {
        throw new IllegalArgumentException("Point.difference(): not applicable.");
	}

	public Geometry intersection(Geometry another) throws IllegalArgumentException {
        throw new IllegalArgumentException("Point.intersection(): not applicable.");
	}

}
