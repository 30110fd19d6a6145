package gis.geometry.basic;

import gis.geometry.Envelope;
import gis.geometry.Geometry;
import gis.geometry.GeometryCollection;
import gis.geometry.LineString;
import gis.geometry.Point;
import gis.geometry.functions.BasicGeoOperators;
import gis.geometry.functions.Buffer;

import java.util.Iterator;
import java.util.Vector;

/**
  * <p>A single primitive geometry implementation to represent a <code>LineString</code> (a
  * curve with linear interpolation between vertices).</p>
  */

public class BasicLineString extends BasicCurve implements LineString {

    /** 
     * @uml.property  name="verticesX"
     */
    protected double[] verticesX;
    /** 
     * @uml.property  name="verticesY"
     */
    protected double[] verticesY;

    /**
      * Constructs an instance of a <code>BasicLineString</code>.
      * 
      * @param bBox the bounding box that should be assigned to the geometry.
      * @param verticesX the x coordinates of the line string's vertices.
      * @param verticesY the y coordinates of the line string's vertices.
      * @param closed a boolean indicating if the line string is closed or not.
      * @exception IllegalArgumentException if the line string does not contain enough vertices.
      */
    public BasicLineString(Envelope bBox, boolean closed, double[] verticesX, double[] verticesY) throws IllegalArgumentException {
        super(bBox, closed);
        if ((verticesX == null) || (verticesX.length < 2) ||
            (verticesY == null) || (verticesY.length < 2)) {
            throw new IllegalArgumentException("LineString must have minimum 2 vertices.");
        } else {
            // The arrays are stored by reference, so later changes the caller makes to them also
            // change this line string. They must be at least 2 long. The same reference is
            // returned by getXArray() and getYArray().
            this.verticesX = verticesX;
            this.verticesY = verticesY;
        }
    }

    /**
      * Constructs an instance of a <code>BasicLineString</code>.
      * 
      * @param verticesX the x coordinates of the line string's vertices.
      * @param verticesY the y coordinates of the line string's vertices.
      * @exception IllegalArgumentException if the line string does not contain enough vertices.
      */
    public BasicLineString(double[] verticesX, double[] verticesY) throws IllegalArgumentException {
        this(null, false, verticesX, verticesY);
        // This indexing is safe because the delegated constructor has already thrown
        // IllegalArgumentException for null arrays or arrays shorter than 2. The test uses exact
        // equality: x {0,3,0} with y {0,4,0} is closed, but an end point that differs by 1e-12
        // leaves the line open.
        setClosed((verticesX[0] == verticesX[verticesX.length-1]) && (verticesY[0] == verticesY[verticesY.length-1]));
    }

    /**
      * Constructs an instance of a <code>BasicLineString</code>.
      * 
      * @param bBox the bounding box that should be assigned to the geometry.
      * @param verticesX the x coordinates of the line string's vertices.
      * @param verticesY the y coordinates of the line string's vertices.
      * @exception IllegalArgumentException if the line string does not contain enough vertices.
      */
    public BasicLineString(Envelope bBox, double[] verticesX, double[] verticesY) throws IllegalArgumentException {
        this(bBox, false, verticesX, verticesY);
        // The same exact-equality rule applies here, and the delegated constructor has already
        // validated both arrays.
        setClosed((verticesX[0] == verticesX[verticesX.length-1]) && (verticesY[0] == verticesY[verticesY.length-1]));
    }

    /**
      * Returns the number of points in this curve.
      *
      * @return the number of points as an integer.
      */
    public int getNumPoints() {
        // The count is taken from the x array alone.
        return verticesX.length;
    }

    /**
      * Returns the point identified by its index (the first one being assigned index 0).
      *
      * @param index the index of the point of interest.
      * @return a <code>Point</code> corresponding to the requested vertex.
      */
    public Point getPoint(int index) {
        // A new BasicPoint is built on every call. An index outside 0 to getNumPoints()-1 throws
        // ArrayIndexOutOfBoundsException.
        return new BasicPoint(verticesX[index], verticesY[index]);
    }

    /**
      * Returns an array of the x coordinates of the vertices of this line string.
      *
      * @return an array of doubles.
      */
    public double[] getXArray() {
        // The internal array itself is returned, so writing to it moves this line's vertices.
        return verticesX;
    }

    /**
      * Returns an array of the y coordinates of the vertices of this line string.
      *
      * @return an array of doubles.
      */
    public double[] getYArray() {
        // The internal array itself is returned, so writing to it moves this line's vertices.
        return verticesY;
    }

    /**
      * Returns an array of the vertices of this geometry.
      *
      * @return an array of doubles.
      */
    public double[][] getVertices() {
        // Row 0 holds the y array and row 1 the x array. Every BasicGeoOperators call in this
        // class takes this y-first layout, matching the min Y, min X, max Y, max X order of the
        // envelope arguments that follow it. The rows are the internal arrays, not copies, so the
        // row allocation made here is discarded at once.
        double[][] vertices = new double[2][getNumPoints()];
        vertices[0] = getYArray();
        vertices[1] = getXArray();
        return vertices;
    }

    /**
     * Returns the first point of this geometry.
     *
     * @return the start point of this geometry.
     */
    public Point getStartPoint() {
        return new BasicPoint(verticesX[0], verticesY[0]);
    }

    /**
     * Returns the last point of this geometry.
     *
     * @return the end point of this geometry.
     */
    public Point getEndPoint() {
        // The end point is read from each array's own last index, which is index 1 at the least.
        return new BasicPoint(verticesX[verticesX.length-1], verticesY[verticesY.length-1]);
    }

    /**
      * Returns <code>true</code> if this geometry is empty (devoid of geometry).
      * A <code>BasicLineString</code> whose x and y arrays are null or of length 0
      * is considered as empty.
      *
      * @return <code>true</code> if this geometry is empty; <code>false</code> otherwise.
      */
    public boolean isEmpty() {
        // The constructors reject null arrays and arrays shorter than 2, so this returns true only
        // if the protected fields are replaced after construction.
        return ((verticesX == null) || (verticesX.length == 0)) || ((verticesY == null) || (verticesY.length == 0));
    }

    /**
      * Returns <code>true</code> if this geometry is simple (contains no
      * points of self-intersection or self-tangency).
      *
      * @return <code>true</code> if this geometry is simple; <code>false</code> otherwise.
      */
    public boolean isSimple() {
        // assume simple by default
        return true;
    }

    /**
      * Determines if this geometry is geometrically equal to the geometry 
      * supplied.
      * 
      * @param other the geometry to compare to this one.
      * @return <code>true</code> if the two geometries are geometrically equivalent, 
      * <code>false</code> otherwise.
      */
    public boolean equals(Object other) {
        if (!(other instanceof LineString))
            return false;

        LineString otherPoint = (LineString)other;

        boolean equalXVertices = true;
        boolean equalYVertices = true;
        double[] otherVerticesX = otherPoint.getXArray();
        double[] otherVerticesY = otherPoint.getYArray();
        // If either side has a null array, only the nullness of each pair is compared. Two null x
        // arrays count as equal, while a null array against a non-null one does not.
        if ((verticesX == null || otherVerticesX == null) || (verticesY == null || otherVerticesY == null)) {
            if (verticesX == null && otherVerticesX != null) {
                equalXVertices = false;
            } else if (verticesX != null && otherVerticesX == null) {
                equalXVertices = false;
            }

            if (verticesY == null && otherVerticesY != null) {
                equalYVertices = false;
            } else if (verticesY != null && otherVerticesY == null) {
                equalYVertices = false;
            }
        } else {
            // Only the x lengths are compared, so the y arrays are taken to be as long as the x
            // arrays. The loop stops at the first differing vertex, and either flag being false
            // makes the result false.
            int len = verticesX.length;
            if (len != otherVerticesX.length) {
                return false;
            } else {
                for(int i=0; i<len; i++) {
                    if (verticesX[i] != otherVerticesX[i]) {
                        equalXVertices = false;
                        break;
                    } else if (verticesY[i] != otherVerticesY[i]) {
                        equalYVertices = false;
                        break;
                    }
                }
            }
        }

        return (equalXVertices && equalYVertices);
    }

    /**
      * Returns the minimum bounding box for this <code>Geometry</code> object.
      * The bounding box is the lower-left and upper-right coordinates of an 
      * entity in two-dimensional space.
      *
      * @return the minimum bounding box of this geometry.
      */
    public Envelope computeBoundingBox() {
        // The starting values are infinities that the first vertex always replaces, because the
        // constructor guarantees at least two vertices. For example, x {1,4,2} and y {5,0,3} give
        // min (1,0) and max (4,5).
        double xMin=Double.POSITIVE_INFINITY, yMin=Double.POSITIVE_INFINITY;
        double xMax=Double.NEGATIVE_INFINITY, yMax=Double.NEGATIVE_INFINITY;

        // The loop bound comes from verticesX while verticesY is read with the same index, so the
        // y array must be at least as long as the x array.
        for (int i=0; i<verticesX.length; i++) {
            if (verticesY[i] < yMin) { yMin = verticesY[i]; }
            if (verticesX[i] < xMin) { xMin = verticesX[i]; }
            if (verticesY[i] > yMax) { yMax = verticesY[i]; }
            if (verticesX[i] > xMax) { xMax = verticesX[i]; }
        }

        return new BoundingBox(xMin, yMin, xMax, yMax);
    }

    /**
      * Returns the length of this <code>LineString</code> object.
      *
      * @return the length of this curve.
      */
    public double computeLength() {
        // The length is the sum of straight segment lengths between consecutive vertices. For
        // example, (0,0), (3,4), (3,10) gives 5 + 6 = 11. No closing segment is added, so a closed
        // line only includes it by repeating its first vertex at the end.
        double lenTmp = 0D;
        double xTmp, yTmp;
        int nVert = verticesX.length;
        for (int j = 0; j < nVert-1; j++) {
            xTmp   = verticesX[j+1] - verticesX[j];
            yTmp   = verticesY[j+1] - verticesY[j];
            lenTmp += Math.sqrt(xTmp * xTmp + yTmp * yTmp);
        }

        return lenTmp;
    }

    /**
      * Returns a geometric object that represents all points whose distance
      * from this geometric object is less than or equal to the specified distance.
      *
      * @param distance the distance around this geometry to buffer.
      * @param tolerance the tolerance used for the interpolation of the buffer's arcs.
      * @param toleranceIsRelative a boolean indicating whether the tolerance is relative.
      * @return the geometric object that represents all points within the specified distance
      * from this geometric object.
      * @exception IllegalArgumentException an exception is thrown if the buffer's vertices
      * cannot be calculated with the given parameters.
      */
    public Geometry buffer(double distance, double tolerance, boolean toleranceIsRelative) throws IllegalArgumentException {
        // Unlike getVertices(), this layout puts x in row 0 and y in row 1 before it reaches
        // Buffer.create. The rows are the stored arrays themselves.
        double[][] vertices = new double[2][getNumPoints()];
        vertices[0] = getXArray();
        vertices[1] = getYArray();

        Vector buffer = Buffer.create(vertices,
                                      distance,
                                      tolerance,
                                      toleranceIsRelative,
                                      0,
                                      Buffer.BOUNDARY_AREA,
                                      0);
        int bsize = buffer.size();
        Vector boundaries = new Vector(bsize);
        // Each element returned by Buffer.create is a two-row array that becomes one
        // BasicLinearRing. All of these rings go into a single BasicPolygon, in the order
        // Buffer.create returned them.
        for (int i=0; i<bsize; i++) {
            double[][]                 bufferVertices = (double[][])buffer.elementAt(i);
            BasicLinearRing tmpLinearRing     = new BasicLinearRing(bufferVertices[0], bufferVertices[1]);
            boundaries.addElement(tmpLinearRing);
        }

        return new BasicPolygon(boundaries);
    }

    /**
      * Returns the minimum Cartesian distance between this geometry
      * and a given geometry.
      *
      * @param another the geometry to which the distance is sought.
      * @return 0 if the geometries intersect or the minimum distance between the two
      * geometries if they do not intersect.
      */
    public double distance(Geometry another) {
        if (another instanceof Point) {
            // Point-to-line distance is handled by the point's own distance(), so the two
            // implementations must not both delegate back to each other.
            return another.distance(this);
        } else if (another instanceof LineString) {
            // The argument is cast to BasicLineString, so any other LineString implementation
            // throws ClassCastException.
            Envelope bBox   = getEnvelope();
            Envelope plBBox = another.getEnvelope();
            return BasicGeoOperators.distance(this.getVertices(), false, false, bBox.getMinY(),   bBox.getMinX(),   bBox.getMaxY(),   bBox.getMaxX(),
                                              ((BasicLineString) another).getVertices(), false, false, plBBox.getMinY(), plBBox.getMinX(), plBBox.getMaxY(), plBBox.getMaxX(), true);
        } else if (another instanceof BasicPolygon) {
            // distance between boundaries
            BasicPolygon surf = (BasicPolygon)another;
            BasicLineString bnd = (BasicLineString)surf.getExteriorRing();
            Envelope bndBBox = bnd.getEnvelope();
            Envelope  bBox = getEnvelope();

            double dist = BasicGeoOperators.distance(this.getVertices(), false, false, bBox.getMinY(),   bBox.getMinX(),   bBox.getMaxY(),   bBox.getMaxX(),
                                                 bnd.getVertices(),  true,  false, bndBBox.getMinY(), bndBBox.getMinX(), bndBBox.getMaxY(), bndBBox.getMaxX(), true);
            if (dist != 0)
                return dist;
                
            Iterator innerBounds = surf.getInteriorRings();
            if (innerBounds == null)
                return dist;
            // The loop stops at the first hole that gives a nonzero distance and returns that
            // value. If every hole gives 0, or there are no holes, the result is 0.
            while (innerBounds.hasNext()) {
                bnd = (BasicLineString)innerBounds.next();
                bndBBox = bnd.getEnvelope();
                dist = BasicGeoOperators.distance(this.getVertices(), false, false, bBox.getMinY(),   bBox.getMinX(),   bBox.getMaxY(),   bBox.getMaxX(),
                                                  bnd.getVertices(),  true,  true, bndBBox.getMinY(), bndBBox.getMinX(), bndBBox.getMaxY(), bndBBox.getMaxX(), true);
                if (dist != 0)
                    break;
            }
            return dist;
        } else if (another instanceof Raster) {
            Envelope ownBBox = getEnvelope();
            Envelope bBox = another.getEnvelope();

            boolean intersect = BasicGeoOperators.intersect(this.getVertices(), false, ownBBox.getMinY(), ownBBox.getMinX(), ownBBox.getMaxY(), ownBBox.getMaxX(),
                                                            bBox.getMinY(), bBox.getMinX(), bBox.getMaxY(), bBox.getMaxX(), true);
            // An envelope that intersects the line gives 0. Otherwise the envelope is measured as
            // a closed five-point ring whose first and last corners coincide, in the same y-first
            // layout.
            if (intersect)
                return 0;
            else
                return BasicGeoOperators.distance(this.getVertices(), false, false, ownBBox.getMinY(), ownBBox.getMinX(), ownBBox.getMaxY(), ownBBox.getMaxX(),
                                                  new double[][] {{bBox.getMinY(), bBox.getMinY(), bBox.getMaxY(), bBox.getMaxY(), bBox.getMinY()},   // y coordinates
                                                                  {bBox.getMinX(), bBox.getMaxX(), bBox.getMaxX(), bBox.getMinX(), bBox.getMinX()}},  // x coordinates
                                                  true, false, bBox.getMinY(), bBox.getMinX(), bBox.getMaxY(), bBox.getMaxX(), true);
        } else if (another instanceof GeometryCollection) {
            // Members are measured one by one and the loop returns as soon as one gives 0. An
            // empty collection yields positive infinity.
            double minDist = Double.POSITIVE_INFINITY;
            for (Iterator primitives = ((GeometryCollection)another).getGeometries(); primitives.hasNext();) {
                double dist = this.distance((Geometry)primitives.next());
                if (dist == 0)
                    return 0;
                minDist = Math.min(minDist, dist);
            }
            return minDist;
        } else {
            // Geometry types not handled above are reported as infinitely far rather than raising
            // an exception.
            return Double.POSITIVE_INFINITY;
        }
    }
    
    /**
      * Returns the minimum Cartesian distance between this geometry
      * and a given bounding box.
      *
      * @param bBox the bounding box to which the distance is sought.
      * @return always 0.
      */
    public double distance(Envelope bBox) {
        return 0;
    }

    /**
      * Tests whether this geometry is completely contained within the
      * argument geometry.
      *
      * @param another the geometry with which to compare this <code>Geometry</code> object.
      * @return <code>true</code> if this geometry is completely contained within the
      * argument geometry, <code>false</code> otherwise.
      * @exception IllegalArgumentException if the argument geometry has a dimension lesser
      * than 2 or is not supported.
      */
    public boolean within(Geometry another) throws IllegalArgumentException {
        // The dimension test comes before any type test, so lines and points always throw here,
        // whatever their class.
        if (another.getDimension() >= 2) {
            if (another instanceof BasicPolygon) {
                // All primitive components of this geometry must be within another geometry
                BasicPolygon surf = (BasicPolygon)another;
                BasicLineString bnd = (BasicLineString)surf.getExteriorRing();
                Envelope bndBBox = bnd.getEnvelope();
                Envelope  bBox = getEnvelope();

                boolean withi = BasicGeoOperators.within(this.getVertices(), false, bBox.getMinY(),   bBox.getMinX(),   bBox.getMaxY(),   bBox.getMaxX(),
                                                         bnd.getVertices(),  true,  bndBBox.getMinY(), bndBBox.getMinX(), bndBBox.getMaxY(), bndBBox.getMaxX(), true);
                if (!withi)
                    return false;
                
                // Inside the exterior ring, the line must lie within none of the holes. Lying
                // within any one hole makes the result false. A null iterator means there are no
                // holes.
                Iterator innerBounds = surf.getInteriorRings();
                if (innerBounds == null)
                    return true;
                while (innerBounds.hasNext()) {
                    bnd = (BasicLineString)innerBounds.next();
                    bndBBox = bnd.getEnvelope();
                    withi = BasicGeoOperators.within(this.getVertices(), false, bBox.getMinY(),   bBox.getMinX(),   bBox.getMaxY(),   bBox.getMaxX(),
                                                     bnd.getVertices(),  true,  bndBBox.getMinY(), bndBBox.getMinX(), bndBBox.getMaxY(), bndBBox.getMaxX(), true);
                    if (withi)
                        return false;
                }
                return true;
            } else if (another instanceof Raster) {
                return this.within(another.getEnvelope());
            } else if (another instanceof GeometryCollection) {
                // At least one primitive component of another geometry must contain this geometry
                Iterator primitives = ((GeometryCollection)another).getGeometries();
                // Members of dimension below 2 are skipped, so they never reach the dimension check
                // that would throw. The first member that contains the line returns true.
                while (primitives.hasNext()) {
                    Geometry prim = (Geometry)primitives.next();
                    if (prim.getDimension() >= 2 && this.within(prim))
                        return true;
                }

                return false;
            } else {
                throw new IllegalArgumentException("BasicLineString.within(): unsupported geometry.");
            }
        } else {
            throw new IllegalArgumentException("BasicLineString.within(): not applicable to geometries with a dimension lesser than 2.");
        }
    }

    /**
      * Tests whether this geometry is completely contained within the
      * argument envelope.
      *
      * @param bBox the bounding box with which to compare this <code>Geometry</code> object.
      * @return <code>true</code> if this geometry is completely contained within the
      * argument bounding box, <code>false</code> otherwise.
      */
    public boolean within(Envelope bBox) {
        // The line's own envelope is passed alongside its vertices, in the same y-first order as
        // the target box.
        Envelope ownBBox = getEnvelope();
        return BasicGeoOperators.within(this.getVertices(), false, ownBBox.getMinY(), ownBBox.getMinX(), ownBBox.getMaxY(), ownBBox.getMaxX(),
                                             bBox.getMinY(), bBox.getMinX(), bBox.getMaxY(), bBox.getMaxX(), true);
    }

    /**
      * Tests whether this geometry crosses the argument geometry.
      *
      * @param another the geometry with which to compare this <code>Geometry</code> object.
      * @return <code>true</code> if this geometry crosses the argument geometry,
      * <code>false</code> otherwise.
      * @exception IllegalArgumentException if the argument geometry has a dimension lesser
      * than 1 or is not supported.
      */
    public boolean crosses(Geometry another) throws IllegalArgumentException {
        if (another.getDimension() >= 1) {
            if (another instanceof LineString) {
                Envelope plBBox = another.getEnvelope();
                Envelope  bBox = getEnvelope();
                return BasicGeoOperators.cross(this.getVertices(), false, bBox.getMinY(), bBox.getMinX(),   bBox.getMaxY(),   bBox.getMaxX(),
                                               ((BasicLineString) another).getVertices(), false, plBBox.getMinY(), plBBox.getMinX(), plBBox.getMaxY(), plBBox.getMaxX(), true);

            } else if (another instanceof BasicPolygon) {
                // This geometry must cross the exterior ring, or lie within it and cross an interior ring
                BasicPolygon surf = (BasicPolygon)another;
                BasicLineString bnd = (BasicLineString)surf.getExteriorRing();
                Envelope bndBBox = bnd.getEnvelope();
                Envelope  bBox = getEnvelope();

                boolean crs = BasicGeoOperators.cross(this.getVertices(), false, bBox.getMinY(),   bBox.getMinX(),   bBox.getMaxY(),   bBox.getMaxX(),
                                                      bnd.getVertices(),  true,  bndBBox.getMinY(), bndBBox.getMinX(), bndBBox.getMaxY(), bndBBox.getMaxX(), true);
                if (crs)
                    return true;
                
                // A null iterator means there are no holes, so after a failed exterior test the
                // result is false. Holes are tested only when the line lies within the exterior
                // ring, and then any hole it crosses makes the result true.
                Iterator innerBounds = surf.getInteriorRings();
                if (innerBounds == null)
                    return false;

                boolean withi = BasicGeoOperators.within(this.getVertices(), false, bBox.getMinY(),   bBox.getMinX(),   bBox.getMaxY(),   bBox.getMaxX(),
                                                         bnd.getVertices(),  true,  bndBBox.getMinY(), bndBBox.getMinX(), bndBBox.getMaxY(), bndBBox.getMaxX(), true);
                if (!withi)
                    return false;

                while (innerBounds.hasNext()) {
                    bnd = (BasicLineString)innerBounds.next();
                    bndBBox = bnd.getEnvelope();
                    crs = BasicGeoOperators.cross(this.getVertices(), false, bBox.getMinY(),   bBox.getMinX(),   bBox.getMaxY(),   bBox.getMaxX(),
                                                  bnd.getVertices(),  true,  bndBBox.getMinY(), bndBBox.getMinX(), bndBBox.getMaxY(), bndBBox.getMaxX(), true);
                    if (crs)
                        return true;
                }
                return false;
            } else if (another instanceof Raster) {
                return this.crosses(another.getEnvelope());
            } else if (another instanceof GeometryCollection) {
                // This geometry must cross at least one primitive component of another geometry
                Iterator primitives = ((GeometryCollection)another).getGeometries();
                // Members are checked recursively; members of dimension 0 are skipped.
                while (primitives.hasNext()) {
                    Geometry prim = (Geometry)primitives.next();
                    if (prim.getDimension() >= 1 && this.crosses(prim))
                        return true;
                }

                return false;
            } else {
                throw new IllegalArgumentException("BasicLineString.crosses(): unsupported geometry.");
            }
        } else {
            throw new IllegalArgumentException("BasicLineString.crosses(): not applicable to geometries with a dimension lesser than 1.");
        }
    }

    /**
      * Tests whether this geometry crosses the argument bounding box.
      *
      * @param bBox the bounding box with which to compare this <code>Geometry</code> object.
      * @return <code>true</code> if this geometry crosses the argument envelope,
      * <code>false</code> otherwise.
      */
    public boolean crosses(Envelope bBox) throws IllegalArgumentException {
        Envelope ownBBox = getEnvelope();
        return BasicGeoOperators.cross(this.getVertices(), false, ownBBox.getMinY(), ownBBox.getMinX(), ownBBox.getMaxY(), ownBBox.getMaxX(),
                                              bBox.getMinY(), bBox.getMinX(), bBox.getMaxY(), bBox.getMaxX(), true);
    }

    /**
      * Tests whether this geometry overlaps the argument geometry. Not supported.
      *
      * @param another the geometry with which to compare this <code>Geometry</code> object.
      * @return never returns normally.
      * @exception IllegalArgumentException if the argument is not a <code>BasicLineString</code>.
      */
    public boolean overlaps(Geometry another) throws IllegalArgumentException {
        // A BasicLineString argument raises a RuntimeException, and any other argument raises
        // IllegalArgumentException, so this method never returns a value.
        if (another instanceof BasicLineString) {
		    throw new RuntimeException("BasicLineString.overlaps(): test with a BasicLIneString not supported.");
        } else {
            throw new IllegalArgumentException("BasicLineString.overlaps(): only with a BasicLineString can be tested.");
        }
    }

    /**
      * Tests whether this geometry overlaps the argument bounding box. Not supported.
      *
      * @param bBox the bounding box with which to compare this <code>Geometry</code> object.
      * @return never returns normally.
      * @exception IllegalArgumentException always.
      */
    public boolean overlaps(Envelope bBox) throws IllegalArgumentException {
        throw new IllegalArgumentException("BasicLineString.overlaps(): only with a BasicLIneString can be tested.");
    }

    /**
      * Tests whether this geometry intersects the argument geometry.
      *
      * @param another the geometry with which to compare this <code>Geometry</code> object.
      * @return <code>true</code> if this geometry intersects the argument geometry,
      * <code>false</code> otherwise.
      * @exception IllegalArgumentException if the argument geometry is a point or is not supported.
      */
    public boolean intersects(Geometry another) throws IllegalArgumentException {
        if (another instanceof Point) {
            throw new IllegalArgumentException("BasicLineString.intersects(): intersection with a point cannot be tested.");
        } else if (another instanceof LineString) {
            Envelope bBox = getEnvelope();
            Envelope geomBBox = another.getEnvelope();
            LineString otherLine = (LineString)another;
            // This builds the y-first layout from the other line's own arrays, so any LineString
            // implementation is accepted here. The distance() and crosses() branches instead cast
            // to BasicLineString and throw ClassCastException for other implementations.
            double[][] otherVertices = new double[2][otherLine.getNumPoints()];
            otherVertices[0] = otherLine.getYArray();
            otherVertices[1] = otherLine.getXArray();

            return BasicGeoOperators.intersect(this.getVertices(), false, bBox.getMinY(), bBox.getMinX(), bBox.getMaxY(), bBox.getMaxX(),
                                               otherVertices, false, geomBBox.getMinY(), geomBBox.getMinX(), geomBBox.getMaxY(), geomBBox.getMaxX(), true);
        } else if (another instanceof BasicPolygon) {
            // This geometry must intersect the exterior ring and lie within none of the interior rings
            BasicPolygon surf = (BasicPolygon)another;
            BasicLineString bnd = (BasicLineString)surf.getExteriorRing();
            Envelope bndBBox = bnd.getEnvelope();
            Envelope  bBox = getEnvelope();

            boolean inters = BasicGeoOperators.intersect(this.getVertices(), false, bBox.getMinY(),   bBox.getMinX(),   bBox.getMaxY(),   bBox.getMaxX(),
                                                         bnd.getVertices(),  true,  bndBBox.getMinY(), bndBBox.getMinX(), bndBBox.getMaxY(), bndBBox.getMaxX(), true);
            if (!inters)
                return false;
            
            // After touching the exterior ring, the line must not lie within any hole. A null
            // iterator counts as having no holes.
            Iterator innerBounds = surf.getInteriorRings();
            if (innerBounds == null)
                return true;
            while (innerBounds.hasNext()) {
                bnd = (BasicLineString)innerBounds.next();
                bndBBox = bnd.getEnvelope();
                inters = BasicGeoOperators.within(this.getVertices(), false, bBox.getMinY(),   bBox.getMinX(),   bBox.getMaxY(),   bBox.getMaxX(),
                                                  bnd.getVertices(),  true,  bndBBox.getMinY(), bndBBox.getMinX(), bndBBox.getMaxY(), bndBBox.getMaxX(), true);
                if (inters)
                    return false;
            }
            return true;
        } else if (another instanceof Raster) {
            return this.intersects(another.getEnvelope());
        } else if (another instanceof GeometryCollection) {
		    // This geometry must intersect at least one primitive component of another geometry
            Iterator primitives = ((GeometryCollection)another).getGeometries();
            // Each member goes through this method again, so a Point member throws
            // IllegalArgumentException before any later member is tested.
            while (primitives.hasNext()) {
                if (this.intersects((Geometry)primitives.next()))
                    return true;
            }

            return false;
        } else {
            throw new IllegalArgumentException("BasicLineString.intersects(): unsupported geometry.");
        }
    }

    /**
      * Tests whether this geometry intersects the argument bounding box.
      *
      * @param bBox the bounding box with which to compare this <code>Geometry</code> object.
      * @return <code>true</code> if this geometry intersects the argument bounding box,
      * <code>false</code> otherwise.
      */
    public boolean intersects(Envelope bBox) {
        Envelope ownBBox = getEnvelope();
        return BasicGeoOperators.intersect(this.getVertices(), false, ownBBox.getMinY(), ownBBox.getMinX(), ownBBox.getMaxY(), ownBBox.getMaxX(),
                                           bBox.getMinY(), bBox.getMinX(), bBox.getMaxY(), bBox.getMaxX(), true);
    }

    // TO IMPLEMENT:

    /**
      * Returns a geometry object representing all points that are within this geometry but
      * not in another. Not implemented.
      *
      * @param another the geometry to compare with this geometry.
      * @return never returns normally.
      */
    public Geometry difference(Geometry another) {
        throw new RuntimeException("Method difference() not implemented.");
    }

    /**
      * Returns a geometry object representing all points that are in this geometry's limit set.
      * Not implemented.
      *
      * @return never returns normally.
      */
    public Geometry boundary() {
        throw new RuntimeException("Method boundary() not implemented.");
    }

    /**
      * Tests whether this geometric object touches the argument geometry. Not implemented.
      *
      * @param another the geometry with which to compare this <code>Geometry</code> object.
      * @return never returns normally.
      */
    public boolean touches(Geometry another) throws IllegalArgumentException {
        throw new RuntimeException("Method touches() not implemented.");
    }

    /**
      * Tests whether this geometry is disjoint from the argument geometry. Not implemented.
      *
      * @param another the geometry with which to compare this <code>Geometry</code> object.
      * @return never returns normally.
      */
    public boolean disjoint(Geometry another) throws IllegalArgumentException {
        throw new RuntimeException("Method disjoint() not implemented.");
    }

    /**
      * Returns a geometry object that represents all points that are in
      * this geometry, in the argument geometry, or in both. Not implemented.
      *
      * @param another the geometry with which to compare this <code>Geometry</code> object.
      * @return never returns normally.
      */
    public Geometry union(Geometry another) {
        throw new RuntimeException("Method union() not implemented.");
    }

    /**
      * Returns a geometry object representing all points that are in this geometry or
      * the argument geometry, but not in both. Not implemented.
      *
      * @param another the geometry to compare with this geometry.
      * @return never returns normally.
      */
    public Geometry symmetricDifference(Geometry another) {
        throw new RuntimeException("Method symmetricDifference() not implemented.");
    }

    /**
      * Returns the convex hull of this geometry. Not implemented.
      *
      * @return never returns normally.
      */
    public Geometry convexHull() throws IllegalArgumentException {
        throw new RuntimeException("Method convexHull() not implemented.");
    }

    /**
      * Returns a geometry object that represents the intersection of this
      * geometry and the argument geometry. Not implemented.
      *
      * @param another the other geometry that may intersect with this one.
      * @return never returns normally.
      */
    public Geometry intersection(Geometry another) throws IllegalArgumentException {
        throw new RuntimeException("Method intersection() not implemented.");
    }

    /**
      * Creates and returns a copy of this <code>Geometry</code> object.
      *
      * @return a clone of this geometry object.
      */
    public Object clone() {
        // Beware: does not clone the bounding box
        BasicLineString newOne = new BasicLineString(getEnvelope(), isClosed(), getXArray().clone(), getYArray().clone());
        // The copy holds its own verticesX and verticesY arrays, so changing a coordinate in one
        // does not change the other.
        return newOne;
    }
}
