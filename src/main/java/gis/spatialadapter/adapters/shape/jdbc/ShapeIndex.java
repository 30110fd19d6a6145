/*
 * Selects the records of a shapefile whose bounding box meets a query Envelope, returning their
 * record indexes as Integer objects in a Vector. getEntitiesInBoundingBox is the entry point.
 * Without a spatialIndex structure it reads every record box through the ShapefileInfo's file
 * reader and tests each one with isElementInsideBoundingBox, which also maps the file's axis order
 * onto the Envelope's X and Y. A null Envelope selects every record.
 */
package gis.spatialadapter.adapters.shape.jdbc;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.shapefile.ShapeException;

import gis.shared.shapefile.APoint;
import gis.shared.shapefile.ArcBox;
import gis.shared.shapefile.ArcShapeException;

import java.util.Vector;

/**
 * This class provide the spatial access on the Shapefile data
 */

public class ShapeIndex
{
    /**
     * Chooses the path in getEntitiesInBoundingBox: when non-null, queries go to
     * getEntitiesBySpatialSearch; when null, to the sequential scan. The constructor leaves it
     * null.
     */
    private Vector spatialIndex; // indexed search
    private boolean debug;// debug messages
    /**
     * Prefix for the debug line printed after a sequential scan.
     */
    private final String SI = "ShapeIndex: ";

    public ShapeIndex()
    {
        debug = false;
        spatialIndex = null; // no struc
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Calculates if an entity's bounding box intersects a predefined
     * clipping bounding box.
     *
     * @param elementBBox the bounding box of the entity
     * @param bBox  the clipping bounding box
     * @param coordinateSystem the used coordinate system
     * @return <code>true</code> if entity's bounding box intersects the clipping box,<code>false</code> otherwise
     * @throws ShapeException if the coordinate system is invalid
     */
    private boolean isElementInsideBoundingBox( ArcBox elementBBox,
                                                Envelope bBox,
                                                byte coordinateSystem)
            throws ShapeException
    {
        // if none bounding-box is specified then return true
        if (bBox == null) {
            // No clipping box means no restriction, so a query with a null Envelope ends up
            // returning every record index.
            return true;
        }



        // The tests below treat ll as the minimum and ur as the maximum on both axes; which of the
        // two array slots is X depends on the coordinate system.
        double[] ll = elementBBox.getLowerLeft();
        double[] ur = elementBBox.getUpperRight();


        boolean antiOptBBox = false;
        try {
            // Boolean.getBoolean is true only when this system property equals "true", ignoring
            // case. If reading system properties is denied, the default comparison below is used.
            antiOptBBox = Boolean.getBoolean("gis.antioptimization.bboxquery");
        } catch (SecurityException se) {
        }

        // This branch tests the boxes corner by corner: whether any corner of one lies inside the
        // other, or whether an edge of one crosses the other without a corner being contained. lr
        // and ul complete the record box's four corners from ll and ur.
        if (antiOptBBox) {
            APoint lr = new APoint(ur[0], ll[1]);
            APoint ul = new APoint(ll[0], ur[1]);

            switch (coordinateSystem) {
                // In this system the record's coordinate 0 is compared with the Envelope's Y range
                // and coordinate 1 with its X range.
                case ( ShapeFeatureType.COORDSYS_XN_YE ) :
                    if (
                            (ll[0] >= bBox.getMinY() && ll[1] >= bBox.getMinX()
                                    && ll[0] <= bBox.getMaxY() && ll[1] <= bBox.getMaxX())
                                    //ll
                                    || (ur[0] >= bBox.getMinY() && ur[1] >= bBox.getMinX()
                                    && ur[0] <= bBox.getMaxY() && ur[1] <= bBox.getMaxX())
                                    //ur
                                    || (lr.x >= bBox.getMinY() && lr.y >= bBox.getMinX()
                                    && lr.x <= bBox.getMaxY() && lr.y <= bBox.getMaxX())
                                    //lr
                                    || (ul.x >= bBox.getMinY() && ul.y >= bBox.getMinX()
                                    && ul.x <= bBox.getMaxY() && ul.y <= bBox.getMaxX())
                                    //ul
                                    || (bBox.getMinY() >= ll[0] && bBox.getMinX() >= ll[1]
                                    && bBox.getMinY() <= ur[0] && bBox.getMinX() <= ur[1])
                                    //ll
                                    || (bBox.getMaxY() >= ll[0] && bBox.getMaxX() >= ll[1]
                                    && bBox.getMaxY() <= ur[0] && bBox.getMaxX() <= ur[1])
                                    //ur
                                    || (bBox.getMinY() >= ll[0] && bBox.getMaxX() >= ll[1]
                                    && bBox.getMinY() <= ur[0] && bBox.getMaxX() <= ur[1])
                                    //lr
                                    || (bBox.getMaxY() >= ll[0] && bBox.getMinX() >= ll[1]
                                    && bBox.getMaxY() <= ur[0] && bBox.getMinX() <= ur[1])
                                    //ul
                                    || (((ll[0] >= bBox.getMinY() && ll[0] <= bBox.getMaxY())
                                    || (ur[0] >= bBox.getMinY() && ur[0] <= bBox.getMaxY())) &&
                                    ((ll[1] <= bBox.getMinX() && ur[1] >= bBox.getMinX())
                                            || (ll[1] <= bBox.getMaxX() && ur[1] >= bBox.getMaxX())))
                                    //parallel y
                                    || (((ll[0] <= bBox.getMinY() && ur[0] >= bBox.getMinY())
                                    || (ll[0] <= bBox.getMaxY() && ur[0] >= bBox.getMaxY())) &&
                                    ((ll[1] >= bBox.getMinX() && ll[1] <= bBox.getMaxX())
                                            || (ur[1] >= bBox.getMinX() && ur[1] <= bBox.getMaxX()))))
                    //parallel x
                    {
                        return true;
                    } else {
                        return false;
                    }
                // Here the record's coordinate 0 goes with the Envelope's X range and coordinate 1
                // with its Y range, the same order as the Envelope itself.
                case (ShapeFeatureType.COORDSYS_XE_YN):
                    if (

                            (ll[1] >= bBox.getMinY() && ll[0] >= bBox.getMinX()
                                    && ll[1] <= bBox.getMaxY() && ll[0] <= bBox.getMaxX())
                                    //ll
                                    || (ur[1] >= bBox.getMinY() && ur[0] >= bBox.getMinX()
                                    && ur[1] <= bBox.getMaxY() && ur[0] <= bBox.getMaxX())
                                    //ur
                                    || (lr.y >= bBox.getMinY() && lr.x >= bBox.getMinX()
                                    && lr.y <= bBox.getMaxY() && lr.x <= bBox.getMaxX())
                                    //lr
                                    || (ul.y >= bBox.getMinY() && ul.x >= bBox.getMinX()
                                    && ul.y <= bBox.getMaxY() && ul.x <= bBox.getMaxX())
                                    //ul
                                    || (bBox.getMinY() >= ll[1] && bBox.getMinX() >= ll[0]
                                    && bBox.getMinY() <= ur[1] && bBox.getMinX() <= ur[0])
                                    //ll
                                    || (bBox.getMaxY() >= ll[1] && bBox.getMaxX() >= ll[0]
                                    && bBox.getMaxY() <= ur[1] && bBox.getMaxX() <= ur[0])
                                    //ur
                                    || (bBox.getMinY() >= ll[1] && bBox.getMaxX() >= ll[0]
                                    && bBox.getMinY() <= ur[1] && bBox.getMaxX() <= ur[0])
                                    //lr
                                    || (bBox.getMaxY() >= ll[1] && bBox.getMinX() >= ll[0]
                                    && bBox.getMaxY() <= ur[1] && bBox.getMinX() <= ur[0])
                                    //ul
                                    || (((ll[1] >= bBox.getMinY() && ll[1] <= bBox.getMaxY())
                                    || (ur[1] >= bBox.getMinY() && ur[1] <= bBox.getMaxY())) &&
                                    ((ll[0] <= bBox.getMinX() && ur[0] >= bBox.getMinX())
                                            || (ll[0] <= bBox.getMaxX() && ur[0] >= bBox.getMaxX())))
                                    //parallel y
                                    || (((ll[1] <= bBox.getMinY() && ur[1] >= bBox.getMinY())
                                    || (ll[1] <= bBox.getMaxY() && ur[1] >= bBox.getMaxY())) &&
                                    ((ll[0] >= bBox.getMinX() && ll[0] <= bBox.getMaxX())
                                            || (ur[0] >= bBox.getMinX() && ur[0] <= bBox.getMaxX()))))
                    //parallel x
                    {
                        return true;
                    } else {
                        return false;
                    }
                default:
                    // Any other code, such as COORDSYS_NO (-1), ends the query with this
                    // exception.
                    throw new ShapeException("Invalid coordinate system.");
            }
        }
        else
        {
            // Default path: the boxes meet only if their closed ranges overlap on both axes. For
            // one axis, with record range [a, b] and query range [m, M], the first clause covers a
            // lying inside the query or the record reaching past M. The second clause covers b
            // lying inside the query or the record starting before m. Example: record x [2, 5] and
            // query x [4, 10]. The first clause fails (2 < 4 and 5 < 10), but the second holds (5
            // >= 4 and 2 <= 4). Equal edges, such as b = m, also count as overlap.
            switch (coordinateSystem) {
                // Record coordinate 1 is tested against the Envelope's X range and coordinate 0
                // against its Y range.
                case ( ShapeFeatureType.COORDSYS_XN_YE ) :
                    if( ((ll[1] <= bBox.getMaxX() && (ll[1] >= bBox.getMinX() || ur[1] >= bBox.getMaxX()))
                            || (ur[1] >= bBox.getMinX() && (ll[1] <= bBox.getMinX() || ur[1] <= bBox.getMaxX())))
                            && ((ll[0] <= bBox.getMaxY() && (ll[0] >= bBox.getMinY() || ur[0] >= bBox.getMaxY()))
                            || (ur[0] >= bBox.getMinY() && (ll[0] <= bBox.getMinY() || ur[0] <= bBox.getMaxY()))) )
                    {
                        return true;
                    }
                    else {
                        return false;
                    }
                case (ShapeFeatureType.COORDSYS_XE_YN):
                    // Same test, with coordinate 0 against X and coordinate 1 against Y.
                    if( ((ll[0] <= bBox.getMaxX() && (ll[0] >= bBox.getMinX() || ur[0] >= bBox.getMaxX()))
                            || (ur[0] >= bBox.getMinX() && (ll[0] <= bBox.getMinX() || ur[0] <= bBox.getMaxX())))
                            && ((ll[1] <= bBox.getMaxY() && (ll[1] >= bBox.getMinY() || ur[1] >= bBox.getMaxY()))
                            || (ur[1] >= bBox.getMinY() && (ll[1] <= bBox.getMinY() || ur[1] <= bBox.getMaxY()))) )
                    {
                        return true;
                    }
                    else {
                        return false;
                    }
                default:
                    throw new ShapeException("Invalid coordinate system.");
            }
        }
    }



    /**
     * Get entities only if search is indexed
     */
    protected Vector getEntitiesBySpatialSearch( ShapefileInfo si, Envelope bBox )
            throws ShapeException
    {
        // Without a box, the result equals a full sequential scan, since every record passes the
        // null-box test.
        if (bBox == null)
        {
            return getEntitiesBySequentialSearch( si, bBox );
        }
        else
        {
            return null;
        }
    }

    /** Seqential search the file for all entities which overlaps an
     * specified bounding box
     * @param si structure to Shape file data
     * @param bBox the bounding box area to check on
     * @return Vector as index list
     */
    protected Vector getEntitiesBySequentialSearch( ShapefileInfo si,
                                                    Envelope      bBox )
            throws ShapeException
    {

        int nEntities;
        Vector entityIndexes = new Vector();

        // nEntities is read once, and records are then visited in file order, so the returned
        // indexes rise from 0 with no duplicates.
        nEntities = si.getFileReader().getNumEntities();


        try {
            for( int i = 0; i < nEntities; ++i ) {
                // Only the record's bounding box is read, not its geometry. The test is therefore
                // box against box and may keep records whose actual shape misses the query box.
                ArcBox aBox = si.getFileReader().readArcBox(i);

                // The coordinate system comes from the ShapefileInfo, so all records of one file
                // use the same axis order. When a box is given, an invalid code throws on the
                // first record tested.
                if( isElementInsideBoundingBox( aBox, bBox, si.getCoordinateSystem() ) ) {
                    entityIndexes.addElement(new Integer(i));
                }
            }
        } catch (ArcShapeException ase) {
            // Only the message is carried into the ShapeException; a read failure ends the scan,
            // and no partial list is returned.
            throw new ShapeException( ase.getMessage() );
        }

        if (debug) System.out.println(SI+"entities="+entityIndexes.size());
        return entityIndexes;
    }


    /** select the entity indexes in the file, which overlaps an
     * specified bounding box
     * @param si structure to Shape file data
     * @param bBox the bounding box area to check on
     * @return Vector as index list
     */
    public Vector getEntitiesInBoundingBox( ShapefileInfo si, Envelope bBox)
            throws ShapeException
    {
        // case of spatial index (to implement)
        if( spatialIndex != null) {
            return getEntitiesBySpatialSearch( si, bBox );
        }
        // sequential search
        return getEntitiesBySequentialSearch( si, bBox );
    }
}
