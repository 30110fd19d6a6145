package gis.geometry.util;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryCollection;
import com.vividsolutions.jts.geom.IntersectionMatrix;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.geom.TopologyException;
import com.vividsolutions.jts.operation.valid.IsValidOp;
import com.vividsolutions.jts.operation.valid.TopologyValidationError;

import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;
import de.gallanix.gis.gisterm.geometry.BasicLinearRing;
import de.gallanix.gis.gisterm.geometry.BasicPolygon;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.gcore.WorldBox;

/**
 * This class provides various static methods related to the interface
 * <code>Geometry</code>.
 */
public class GeometryUtilities extends
        de.gallanix.gis.gisterm.geometry.GeometryUtilities {
    private static final Logger logger = Logging
            .getLogger(GeometryUtilities.class);

    public static final int UNKNOWN_ORIENTATION = 0;
    public static final int POSITIVE_ORIENTATION = 1;
    public static final int NEGATIVE_ORIENTATION = -1;

    /**
     * Describes that an object is next to another.
     */
    public static final int OUTSIDE = 1;

    /**
     * Describes that an object is within another.
     */
    public static final int INSIDE = 2;

    /**
     * Describes that an object contains another.
     */
    public static final int CONTAINS = 4;

    /**
     * Describes that an object overlaps another.
     */
    public static final int OVERLAPS = 8;

    /**
     * Describes that an object touches another.
     */
    public static final int TOUCHES = 16;

    /**
     * Describes that the objects are equal.
     */
    public static final int EQUALS = 30;

    private GeometryUtilities() {
        super();
    }

    /**
     * Creates a rectangle.
     * 
     * @param x
     *            x-coordinate of the left upper corner.
     * @param y
     *            y-coordinate of the left upper corner.
     * @param w
     *            width of the rectangle.
     * @param h
     *            height of the rectangle.
     * 
     * @return A new polygon.
     */
    public static Polygon createRectangleGeometry(final double x,
            final double y, final double w, final double h) {

        // The ring is closed by repeating the first corner, so four corners need five points. For
        // example, x=0, y=0, w=2, h=1 gives (0,0) (2,0) (2,1) (0,1) (0,0).
        final double[] xs = { x, x + w, x + w, x, x };
        final double[] ys = { y, y, y + h, y + h, y };

        return new BasicPolygon(new BasicLinearRing(xs, ys));

    }

    public static int getOrientation(final LinearRing ring) {
        final double bArea = getArea(ring, true);

        // A zero area counts as positive, including rings with fewer than four points. So this
        // returns only POSITIVE_ORIENTATION or NEGATIVE_ORIENTATION.
        return ((bArea < 0.0) ? NEGATIVE_ORIENTATION : POSITIVE_ORIENTATION);
    }

    /**
     * Calculates the area of a polygon.
     */
    private static double getArea(final LinearRing ring, final boolean signed) {
        final int length = ring.getNumPoints();
        // if the polygon is not closed or only one point return 0
        if (length < 4)
            return 0.0;

        final Coordinate[] coordinates = ring.getCoordinates();
        // The last coordinate repeats the first and is left out of the vertex count.
        final int nVertices = length - 1;

        double areaTmp = 0.0;
        double eTmp = 0.0;
        double nTmp = 0.0;

        // This is the shoelace sum. i trails j and starts at the last distinct vertex, so the
        // closing edge is included. For (0,0) (1,0) (1,1) (0,1) the terms are 0, 0, 1, 1, giving a
        // signed area of +1. Reversing the order gives -1.
        for (int i = nVertices - 1, j = 0; j < nVertices; i = j++) {
            final double area_i = coordinates[i].x * coordinates[j].y
                    - coordinates[j].x * coordinates[i].y;
            areaTmp += area_i;
            eTmp += (coordinates[j].x + coordinates[i].x) * area_i;
            nTmp += (coordinates[j].y + coordinates[i].y) * area_i;
        }

        final double signedArea = areaTmp / 2.0;
        return (signed) ? signedArea : Math.abs(signedArea);
    }

    /**
     * Returns if bBox is next to, disjoint from, within or contains the
     * envelope. The result is a combination of the constants defined in this
     * class.
     * 
     * @param envelope
     *            The box that is compared to bBox.
     * @param bBox
     *            The box that the envelope is compared to.
     * 
     * @return One of the constants OUTSIDE, INSIDE, CONTAINS, OVERLAPS,
     *         TOUCHES, or EQUALS.
     */
    public static int getRelativePosition(final Envelope envelope,
            final Envelope bBox) {
        // The position codes of both classes are the same.
        return de.gallanix.gis.core.geometry.util.GeometryUtilities.getRelativePosition(envelope, bBox);
    }

    /**
     * Returns a translated world box.
     * 
     * @param worldBox
     * @param dx
     * @param dy
     * 
     * @return the newly created world box.
     */
    public static IWorldBox translate(final IWorldBox worldBox, final double dx,
            final double dy) {
        final Point upperLeftCorner = translate(worldBox.getUpperLeftCorner(),
                dx, dy);
        final Point lowerRightCorner = translate(worldBox
                .getLowerRightCorner(), dx, dy);
        return new WorldBox(upperLeftCorner, lowerRightCorner);
    }

    /**
     * Transforms coordinate sequence to a new extent.
     * 
     * @param originalCoordinates
     * @param oldExtent
     *            The current extent in which the coordinates are given.
     * @param newExtent
     *            The destination extent.
     * @return The resulting coordinates.
     */
    public static CoordinateSequence transform(
            final CoordinateSequence originalCoordinates,
            final IWorldBox oldExtent, final IWorldBox newExtent) {
        // move the original coordinates to the origin and transform them to the
        // new extent from there
        final CoordinateSequence normizedCoordinates = translate(
                originalCoordinates, -oldExtent.getUpperLeftCorner().getX(),
                -oldExtent.getUpperLeftCorner().getY());

        // create the temporary coordinate arrays
        final double[] xs = new double[normizedCoordinates.size()];
        final double[] ys = new double[normizedCoordinates.size()];

        // calculate the x and y scale factors
        final double xFactor = newExtent.getWidth() / oldExtent.getWidth();
        // The mapping from the old extent to the new one is linear. For example, old upper-left x
        // 10 and width 100, with new upper-left x 0 and width 50, maps x=60 to (60-10)*0.5+0 = 25.
        // A zero-width or zero-height old extent gives infinite or NaN factors.
        final double yFactor = newExtent.getHeight() / oldExtent.getHeight();

        // transform each coordinate
        for (int index = 0; index < xs.length; index++) {
            final Coordinate coordinate = normizedCoordinates
                    .getCoordinate(index);

            // calculate the scale values
            xs[index] = coordinate.x * xFactor;
            ys[index] = coordinate.y * yFactor;
        }

        // create the resulting coordinate sequence and translate it to the new
        // extent's origin
        final CoordinateSequence transformedCoordinates = new BasicCoordinateSequence(
                xs, ys);
        return translate(transformedCoordinates, newExtent.getUpperLeftCorner()
                .getX(), newExtent.getUpperLeftCorner().getY());
    }

    /**
     * Checks if the geometries intersect or overlap. If the topology
     * computation fails, geometry collections are checked member by member.
     */
    public static boolean crosses(final Geometry geometry1,
            final Geometry geometry2) {

        bbox: {
            // A cheap envelope rejection runs before the costly relate computation.
            if (!geometry1.getEnvelopeInternal().intersects(
                    geometry2.getEnvelopeInternal())) {
                return false;
            }
        }
        try {
            // relate can throw TopologyException for invalid geometries; that case is handled
            // below.
            final IntersectionMatrix intersectionMatrix = geometry2
                    .relate(geometry1);
            return intersectionMatrix.isIntersects()
                    || intersectionMatrix.isOverlaps(geometry2.getDimension(),
                            geometry1.getDimension());
        } catch (final TopologyException e) {
            logGeometryIfInvalid(geometry1);
            logGeometryIfInvalid(geometry2);
            // In the fallback, a collection crosses if any member does. Each member gets the full
            // test, including its own fallback.
            if (geometry1 instanceof GeometryCollection) {
                final GeometryCollection geometryCollection = (GeometryCollection) geometry1;
                for (int i = 0; i < geometryCollection.getNumGeometries(); i++) {
                    if (GeometryUtilities.crosses(geometryCollection
                            .getGeometryN(i), geometry2)) {
                        return true;
                    }
                }
                return false;
            } else if (geometry2 instanceof GeometryCollection) {
                // Swapping the arguments puts the collection first, so the member loop above
                // handles it.
                return GeometryUtilities.crosses(geometry2, geometry1);
            } else {
                // Two non-collection geometries whose topology cannot be computed are reported as
                // not crossing.
                return false;
            }
        }
    }

    /**
     * This only logs. It never throws and does not change the result of crosses.
     */
    private static void logGeometryIfInvalid(final Geometry geometry) {
        final IsValidOp isValidOp = new IsValidOp(geometry);
        final TopologyValidationError validationError = isValidOp
                .getValidationError();
        if (validationError != null) {
            logger.error("Invalid Geometry: " + validationError);
        }
    }

    /**
     * Checks if two geometries are within a given distance.
     * 
     * @param geometry1
     *            The first geometry.
     * @param geometry2
     *            The second geometry.
     * @param distance
     *            The distance that has to be kept bewteen the geometries.
     */
    public static boolean isWithinDistance(final Geometry geometry1,
            final Geometry geometry2, final double distance) {
        // Test the bounding boxes.
        final Envelope envelope1 = geometry1.getEnvelopeInternal();
        final Envelope envelope2 = geometry2.getEnvelopeInternal();
        // The envelope distance never exceeds the geometry distance, so this rejection never
        // discards a pair that is truly within range.
        if (envelope1.distance(envelope2) > distance) {
            return false;
        }
        // Test the cross operation.
        if (crosses(geometry1, geometry2)) {
            return true;
        }
        // Test for a singular point.
        if (distance == 0) {
            return false;
        }
        final double actualDistance = geometry1.distance(geometry2);
        return actualDistance <= distance;

    }

    /**
     * Translation of a coordinate sequence.
     * 
     * @param coordinateSequence
     * @param anchorOffset
     *            The translation offset.
     */
    public static CoordinateSequence translate(
            final CoordinateSequence coordinateSequence,
            final WorldOffset anchorOffset) {
        // This delegates to the overload with separate dx and dy offsets.
        return translate(coordinateSequence, anchorOffset.getDx(), anchorOffset
                .getDy());
    }
}
