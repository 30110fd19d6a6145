package gis.gisterm.gcore;

import com.vividsolutions.jts.geom.Point;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;

/**
 * The coordinate arrays are shared, not copied, with the caller and with getXs, getYs and
 * getGeometryArray. Writing to them directly leaves the bounding box stale.
 */
public class WorldPolyline {
    private IWorldBox boundingBox;
    private final double[] xs;
    private final double[] ys;

    /**
     * Creates a new instance.
     */
    public WorldPolyline(double[] xs, double[] ys) {
        this.xs = xs;
        this.ys = ys;
        // xs and ys must be the same length. Empty arrays make the bounding box inverted, so the
        // WorldBox constructor throws.
        calcBoundingBox();
    }

    public WorldPolyline(Point[] points) {
        this.xs = new double[points.length];
        this.ys = new double[points.length];
        for (int i = 0; i < points.length; i++) {
            xs[i] = points[i].getX();
            ys[i] = points[i].getY();
        }
        // With no points the bounding box stays null, so contains and other box-based calls fail.
        if (points.length > 0) {
            calcBoundingBox();
        }
    }

    public double[] getXs() {
        return xs;
    }

    public double[] getYs() {
        return ys;
    }

    /**
     * Transforms in place, including any arrays the caller still holds.
     */
    public void transform(Transformation t) {
        for (int i = 0; i < xs.length; i++) {
            xs[i] = t.transformDoubleX(xs[i]);
            ys[i] = t.transformDoubleY(ys[i]);
        }
        boundingBox = WorldBoxUtilities.createTransformed(boundingBox, t);
    }

    public double[][] getGeometryArray() {
        return new double[][]{
                xs,
                ys
        };
    }

    /**
     * Even-odd ray cast towards +x. The wrap j=(i+1)%npoints treats the line as closed. For the
     * square (0,0),(10,0),(10,10),(0,10) and the point (5,5), only the edge at x=10 counts: s=0.5
     * and s*dx=0 > rx=-5. That gives one hit, so the point is inside.
     */
    public boolean contains(double x, double y) {
        if (!getBoundingBox().contains(x, y)) {
            return false;
        }

        int npoints = getPointCount();
        int hits = 0;

        for (int i = 0; i < npoints; i++) {
            int j = (i + 1) % npoints;
            double pxi = xs[i];
            double pyi = ys[i];
            double pxj = xs[j];
            double pyj = ys[j];

            double dx = pxj - pxi;
            double dy = pyj - pyi;

            // horizontal lines cannot intersect with an
            // infinitely thin horizontal ray
            if (dy != 0) {
                double rx = x - pxi;
                double ry = y - pyi;

                // if the ray endpoint is on the current edge,
                // move it down to intersect CLEANLY with one edge only
                if (pyi == y) {
                    ry -= 1;
                }

                // if the other endpoint of the current edge is on
                // the ray, we do not want to count the hit here
                // because we will count it on the next iteration
                if (pyj == y) {
                    dy += 1;
                }

                // s is a param for the edge such that the edge is
                // always pyi + s * dy.  if the line intersects the
                // edge, then 0.0 <= s <= 1.0
                double s = ry / dy;

                if ((0.0 <= s) && (s <= 1.0)) {
                    // test if rx is within the edge, and to the right of
                    // the ray endpoint
                    if ((s * dx) > rx) {
                        hits++;
                    }
                }
            }
        }
        return (hits % 2) != 0;
    }

    public IWorldBox getBoundingBox() {
        return boundingBox;
    }

    private void calcBoundingBox() {
        // -Double.MAX_VALUE is the lowest finite double. Double.MIN_VALUE would be the smallest
        // positive value instead.
        double maxX = -Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        for (int i = 0; i < xs.length; i++) {
            double x = xs[i];
            double y = ys[i];
            maxX = Math.max(maxX, x);
            minX = Math.min(minX, x);
            maxY = Math.max(maxY, y);
            minY = Math.min(minY, y);
        }
        boundingBox = new WorldBox(minX, maxY, maxX, minY);
    }

    /**
     * Fewer than two points give false. Only consecutive segments are tested against the four box
     * edges; the segment from the last point back to the first is not.
     */
    public boolean intersects(IWorldBox searchBox) {
        if (xs.length > 1) {
            double x1, y1, x2, y2;
            x2 = xs[0];
            y2 = ys[0];

            for (int i = 1; i < xs.length; i++) {
                x1 = x2;
                y1 = y2;
                x2 = xs[i];
                y2 = ys[i];

                if (Geom.lineIntersect(x1, y1, x2, y2,
                    searchBox.getUlx(), searchBox.getUly(),
                    searchBox.getUlx(), searchBox.getLry())) {
                    return true;
                }

                if (Geom.lineIntersect(x1, y1, x2, y2,
                    searchBox.getUlx(), searchBox.getLry(),
                    searchBox.getLrx(), searchBox.getLry())) {
                    return true;
                }

                if (Geom.lineIntersect(x1, y1, x2, y2,
                    searchBox.getLrx(), searchBox.getLry(),
                    searchBox.getLrx(), searchBox.getUly())) {
                    return true;
                }

                if (Geom.lineIntersect(x1, y1, x2, y2,
                    searchBox.getLrx(), searchBox.getUly(),
                    searchBox.getUlx(), searchBox.getUly())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Moves in place and translates the cached box rather than recomputing it.
     */
    public void move(double dx, double dy) {
        for (int i = 0; i < xs.length; i++) {
            xs[i] += dx;
            ys[i] += dy;
        }
        boundingBox = WorldBoxUtilities.createTranslated(boundingBox, dx, dy);
    }

    public int getPointCount() {
        return xs.length;
    }

    public Point getPoint(int index) {
        return new BasicPoint(getXs()[index], getYs()[index]);
    }

    public boolean isClosed() {
        // Throws for an empty polyline. A single point counts as closed.
        return getPoint(0).equals(getPoint(getPointCount() - 1));
    }
}
