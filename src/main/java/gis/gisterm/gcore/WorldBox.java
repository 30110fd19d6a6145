package gis.gisterm.gcore;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Represents a world coordinate box. Specifies a box on the world in world coordinates.
 */
public class WorldBox implements Cloneable, Serializable, IWorldBox {
    public static Logger logger = Logging.getLogger(WorldBox.class);

    @Deprecated
    private final static WorldBox emptyBox = new WorldBox();

    /**
     * Axes are oriented so that ulx <= lrx and uly >= lry, meaning y grows upwards. Only the
     * validating constructors and checkValidity enforce this; setters, union and the copy, String
     * and clone paths do not.
     */
    public double ulx = 0;
    public double uly = 0;
    public double lrx = 0;
    public double lry = 0;

    @Deprecated
    public WorldBox() {
        setEmpty();
    }

    /**
     * Create a box from the 4 values given.
     */
    public WorldBox(double ulx, double uly, double lrx, double lry) {
        this.ulx = ulx;
        this.uly = uly;
        this.lrx = lrx;
        this.lry = lry;
        // Fields are assigned before the check so the message can quote them. Equal coordinates
        // pass, so zero-width or zero-height boxes are accepted. NaN also passes, because every
        // comparison with NaN is false.
        if (definesEmptyWorldBox(ulx, uly, lrx, lry))
            throw new IllegalArgumentException(
                    "Illegal Worldbox definition: " +
                            "ulx=" + ulx + "," +
                            "uly=" + uly + "," +
                            "lrx=" + lrx + "," +
                            "lry=" + lry);
    }

    /**
     * Create a box from the jts Envelope given.
     */
    public WorldBox(Envelope env) {
        // Maps the envelope as ulx=minX, uly=maxY, lrx=maxX, lry=minY.
        this(
                env.getMinX(),
                env.getMaxY(),
                env.getMaxX(),
                env.getMinY()
        );
    }


    /**
     * The comparisons are strict, so a degenerate line or point box does not count as empty.
     */
    private static boolean definesEmptyWorldBox(double ulx, double uly, double lrx, double lry) {
        return (ulx > lrx || uly < lry);
    }

    /**
     * Create a box from another box.
     * Overwrites all parameters of this box with other.
     */
    public WorldBox(IWorldBox p) {
        // Copies without validating, so an inverted source stays inverted. getIntersection and
        // getUnion rely on this to copy emptyBox.
        ulx = p.getUlx();
        uly = p.getUly();
        lrx = p.getLrx();
        lry = p.getLry();
    }

    /**
     * Expects "ulx;uly;lrx;lry", for example "10;50;20;40". Extra tokens are ignored. Fewer than
     * four, or a non-number, becomes an IllegalArgumentException. A null string leaves all four at
     * 0. Orientation is not checked.
     */
    public WorldBox(String aoi) {
        try {
            if (aoi != null) {
                StringTokenizer tokenizer = new StringTokenizer(aoi.trim(), ";");
                ulx = Double.parseDouble(tokenizer.nextToken());
                uly = Double.parseDouble(tokenizer.nextToken());
                lrx = Double.parseDouble(tokenizer.nextToken());
                lry = Double.parseDouble(tokenizer.nextToken());
            }
        } catch (RuntimeException e) {
            logger.debug("Wrong WorldBox from String", e);
            throw new IllegalArgumentException("Invalid DisplayBox definition: "+e.getMessage());
        }
    }

    public WorldBox(Point upperLeftCorner, Point lowerRightCorner) {
        this(
                upperLeftCorner.getX(),
                upperLeftCorner.getY(),
                lowerRightCorner.getX(),
                lowerRightCorner.getY()
        );
    }

    /**
     * Set this box to empty.
     *
     * @deprecated
     */
    @Deprecated
    public void setEmpty() {
        // (0,1,1,0) is a valid 1x1 box, so only isIdentical against emptyBox marks it as empty. It
        // is not neutral for union: it pulls in the region from 0 to 1.
        ulx = 0;
        uly = 1;
        lrx = 1;
        lry = 0;
    }

    /**
     * Checks whether this box is identical to the default empty box.
     *
     * @deprecated
     */
    @Override
    @Deprecated
    public boolean isEmpty() {
        // Exact value comparison, so a genuine box at (0,1,1,0) also reports empty.
        return
                this.isIdentical(emptyBox);
    }

    /**
     * Check whether the box has legal values for upper left and lower right.
     * In particular, checks whether ulx<=lrx and uly>=lry.
     *
     * @throws RuntimeException if the box is not valid because of upper left and lower right not compatible
     */
    public void checkValidity() throws RuntimeException {
        // Setters do not validate, so call this after changing corners one at a time.
        if (ulx > lrx || uly < lry)
            throw new RuntimeException("Wrong orientation of World Box.\n" + toString());

    }

    /**
     * Set upper left X.
     */
    public void setUlx(double ulx) {
        this.ulx = ulx;
    }

    /**
     * Get upper left X.
     */
    public double getUlx() {
        return this.ulx;
    }

    /**
     * Set upper left Y.
     */
    public void setUly(double uly) {
        this.uly = uly;
    }

    /**
     * Gets the x value of the box's center point.
     */
    public double getCenterX() {
        // Example: ulx=10, lrx=20 gives 15.
        return getUlx() + getWidth() / 2;
    }

    /**
     * Gets the y value of the box's center point.
     */
    public double getCenterY() {
        // Example: lry=40, uly=50 gives 45.
        return getLry() + getHeight() / 2;
    }

    /**
     * Gets the upper left y coordinate value.
     */
    public double getUly() {
        return this.uly;
    }

    /**
     * Sets lower right x coordinate value.
     */
    public void setLrx(double lrx) {
        this.lrx = lrx;
    }

    /**
     * Gets lower right x coordinate.
     */
    public double getLrx() {
        return this.lrx;
    }

    /**
     * Sets lower right y coordinate value.
     */
    public void setLry(double lry) {
        this.lry = lry;
    }

    /**
     * Get lower right y coordinate.
     */
    public double getLry() {
        return this.lry;
    }

    /**
     * Gets the width of the box
     */
    public double getWidth() {
        // Math.abs keeps the width positive even for an inverted box.
        return Math.abs(this.lrx - this.ulx);
    }

    /**
     * Get height of the box.
     */
    public double getHeight() {
        return Math.abs(this.uly - this.lry);
    }

    /**
     * Gets a copy of the box.
     */
    public WorldBox copy()  {
        // Goes through the validating constructor, so copying an inverted box throws, unlike clone
        // and new WorldBox(IWorldBox).
        return new WorldBox(this.ulx, this.uly, this.lrx, this.lry);
    }

    /**
     * Determines whether the rectangle defined by this box intersects with the
     * rectangle defined by the parameters of the function.
     */
    public boolean intersects(double ulx2, double uly2, double lrx2, double lry2) {
        return !((lrx2 < this.ulx)//eastern bounds of this box is west of western bounds of other
                || (ulx2 > this.lrx)//western bounds of this box is east of eastrn bounds of other
                || (lry2 > this.uly)//northern bounds of this box is south of southern bounds of other
                || (uly2 < this.lry));//southern bounds of this box is north of northern bounds of other
    }

    /**
     * Determines whether the rectangle defined by this box intersects with the
     * given WorldBox.
     */
    public boolean intersects(IWorldBox other) {
        // Inclusive comparisons, so boxes that only share an edge or a corner intersect.
        return other.getLrx() >= this.ulx && other.getUlx() <= this.lrx && other.getLry() <= this.uly && other.getUly() >= this.lry;
    }

    /**
     * Determines whether the rectangle defined by this box contains the given WorldBox.
     */
    public boolean contains(IWorldBox w) {
        // Inclusive, so a box contains itself.
        return ulx <= w.getUlx() && uly >= w.getUly() && lrx >= w.getLrx() && lry <= w.getLry();
    }

    /**
     * Determines whether the rectangle defined by this box contains the given x,y.
     */
    public boolean contains(double x, double y) {
        return ulx <= x && uly >= y && lrx >= x && lry <= y;
    }

    /**
     * Union: Makes a box the smallest rectangle containing both this and given box.
     */
    public void union(IWorldBox w) {
        // Modifies this box in place.
        ulx = Math.min(ulx, w.getUlx());
        uly = Math.max(uly, w.getUly());
        lrx = Math.max(lrx, w.getLrx());
        lry = Math.min(lry, w.getLry());
    }

    /**
     * Identity: Compares each element of the two boxes
     *
     * @return true if each of this box's elements are the same as the other box'.
     */
    public boolean isIdentical(IWorldBox w) {
        return (
                ulx == w.getUlx() &&
                        uly == w.getUly() &&
                        lrx == w.getLrx() &&
                        lry == w.getLry()
        );
    }

    /**
     * A shallow clone suffices because all state is primitive doubles. The result is not
     * validated.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            logger.error(ex.getMessage());
            return new WorldBox(this);
        }
    }

    public String toString() {
        return new String(
                "WorldBox" +
                        "(" +
                        "ulx=" + ulx + "," +
                        "uly=" + uly + "," +
                        "lrx=" + lrx + "," +
                        "lry=" + lry +
                        ")");
    }

    public boolean touches(IWorldBox worldBox) {
        if (worldBox == null)
            return false;

        // Null gives false. True as soon as the boxes share at least a boundary point.
        return this.isIdentical(worldBox) || this.intersects(worldBox) || this.contains(worldBox) || worldBox.contains(this);
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;
        // Only WorldBox instances can be equal, although isIdentical accepts any IWorldBox.
        if (o instanceof WorldBox)
            return this.isIdentical((WorldBox) o);
        else
            return false;
    }

    public int hashCode() {
        long bits = Double.doubleToLongBits(ulx);
        bits += Double.doubleToLongBits(uly) * 37;
        bits += Double.doubleToLongBits(lrx) * 43;
        bits += Double.doubleToLongBits(lry) * 47;
        return (((int) bits) ^ ((int) (bits >> 32)));
    }

    @Override
    public double getArea() {
        return this.getWidth() * this.getHeight();
    }

    @Override
    public IWorldBox getIntersection(IWorldBox worldBox) {
        // Example: (0,10,10,0) and (5,20,20,5) give (5,10,10,5). Disjoint boxes give a copy of
        // emptyBox, which has area 1, so test with isEmpty rather than getArea. Boxes that only
        // touch give a zero-width box.
        double intersectionUlx = Math.max(this.getUlx(), worldBox.getUlx());
        double intersectionUly = Math.min(this.getUly(), worldBox.getUly());
        double intersectionLrx = Math.min(this.getLrx(), worldBox.getLrx());
        double intersectionLry = Math.max(this.getLry(), worldBox.getLry());

        if (definesEmptyWorldBox(intersectionUlx, intersectionUly, intersectionLrx, intersectionLry))
            return new WorldBox(emptyBox);
        else
            return new WorldBox(intersectionUlx, intersectionUly, intersectionLrx, intersectionLry);
    }

    @Override
    public IWorldBox getUnion(IWorldBox worldBox) {
        // For two valid inputs the union is never empty. The emptyBox branch is reached only when
        // an input is inverted.
        double unionUlx = Math.min(this.getUlx(), worldBox.getUlx());
        double unionUly = Math.max(this.getUly(), worldBox.getUly());
        double unionLrx = Math.max(this.getLrx(), worldBox.getLrx());
        double unionLry = Math.min(this.getLry(), worldBox.getLry());

        if (definesEmptyWorldBox(unionUlx, unionUly, unionLrx, unionLry))
            return new WorldBox(emptyBox);
        else
            return new WorldBox(unionUlx, unionUly, unionLrx, unionLry);
    }

    @Override
    public Point getCenter() {
        return new BasicPoint(this.getCenterX(), this.getCenterY());
    }

    @Override
    public Point getUpperLeftCorner() {
        return new BasicPoint(this.ulx, this.uly);
    }

    @Override
    public Point getLowerRightCorner() {
        return new BasicPoint(this.lrx, this.lry);
    }

    @Override
    public WorldDimension getSize() {
        return new WorldDimension(this.getWidth(), this.getHeight());
    }

    @Override
    public double getMinX() {
        // The min/max mapping holds only while the box is correctly oriented.
        return getUlx();
    }

    @Override
    public double getMaxX() {
        return getLrx();
    }

    @Override
    public double getMinY() {
        return getLry();
    }

    @Override
    public double getMaxY() {
        return getUly();
    }
}
