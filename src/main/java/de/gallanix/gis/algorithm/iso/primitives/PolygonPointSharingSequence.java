/*
 * Records a run of consecutive points that two polygons share, as a start index in each polygon
 * plus a point count. Along polygon1 the run is read upward (indices grow from the start); along
 * polygon2 it is read downward. The start indices and the count are filled in through setters
 * after construction, so hashCode and equals depend on mutable state. Two sequences are equal when
 * their polygons and runs match either in the same roles or with polygon1 and polygon2 swapped.
 * isSameSequency does each comparison, turning a downward start into the matching upward start
 * when needed.
 */
package de.gallanix.gis.algorithm.iso.primitives;

public class PolygonPointSharingSequence {

    private final Polygon3d polygon1;
    private final Polygon3d polygon2;

    private int pointIndexStart1;
    private int pointIndexStart2;

    private int pointCount;
    /**
     * Direction flags passed to isSameSequency: UP reads a run with increasing indices from its
     * start, DOWN with decreasing ones.
     */
    public static final boolean UP = true;
    public static final boolean DOWN = false;

    public PolygonPointSharingSequence(Polygon3d polygon1, Polygon3d polygon2) {
        this.polygon1 = polygon1;
        this.polygon2 = polygon2;
    }

    @Override
    public int hashCode() {
        // Adding the two polygon hashes gives the same sum in either order, so a sequence and its
        // role-swapped twin, which equals accepts, also hash alike.
        return getPolygon1().hashCode() + getPolygon2().hashCode() + getPointCount();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PolygonPointSharingSequence)) {
            return false;
        }
        PolygonPointSharingSequence otherSequence = ((PolygonPointSharingSequence) obj);
        if (getPointCount() != otherSequence.getPointCount()) {
            return false;
        }
        // First case: the roles match, polygon1 against polygon1 upward and polygon2 against
        // polygon2 downward.
        if (isSameSequency(getPolygon1(), getPointIndexStart1(), UP, otherSequence.getPolygon1(),
                otherSequence.getPointIndexStart1(), UP, getPointCount())
                && isSameSequency(getPolygon2(), getPointIndexStart2(), DOWN, otherSequence.getPolygon2(),
                        otherSequence.getPointIndexStart2(), DOWN, getPointCount())) {
            return true;
        }
        // Second case: the roles are swapped, so this polygon1 (UP) is compared with the other's
        // polygon2 (DOWN), and the other way round.
        if (isSameSequency(getPolygon1(), getPointIndexStart1(), UP, otherSequence.getPolygon2(),
                otherSequence.getPointIndexStart2(), DOWN, getPointCount())
                && isSameSequency(getPolygon2(), getPointIndexStart2(), DOWN, otherSequence.getPolygon1(),
                        otherSequence.getPointIndexStart1(), UP, getPointCount())) {
            return true;
        }
        return false;
    }

    @SuppressWarnings("null")
    private boolean isSameSequency(Polygon3d polygon1, int pointIndexStart1, boolean polygon1Direction,
            Polygon3d polygon2, int pointIndexStart2, boolean polygon2Direction, int pointCount) {
        if (!polygon1.equals(polygon2)) {
            return false;
        }
        // A count of the point count plus one covers the whole ring including its closing point,
        // so the start positions no longer matter.
        if (pointCount == polygon1.getPoints().size() + 1) {
            return true; // total identity
        }
        // With equal directions both runs must begin at the same index to cover the same points.
        if (polygon1Direction == polygon2Direction) {
            return pointIndexStart1 == pointIndexStart2;
        }
        // A downward run from start 7 with count 3 covers 7, 6 and 5, so read upward it starts at
        // 7 - 3 + 1 = 5, which is normalized and compared with the upward start.
        if (polygon1Direction == DOWN) {
            return polygon1.getNormalizedPointIndex(pointIndexStart1 - pointCount + 1) == pointIndexStart2;
        }
        else {
            return polygon2.getNormalizedPointIndex(pointIndexStart2 - pointCount + 1) == pointIndexStart1;
        }
    }

    public int getPointCount() {
        return pointCount;
    }

    public int getPointIndexStart1() {
        return pointIndexStart1;
    }

    public int getPointIndexStart2() {
        return pointIndexStart2;
    }

    public Polygon3d getPolygon1() {
        return polygon1;
    }

    public Polygon3d getPolygon2() {
        return polygon2;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public void setPointIndexStart1(int pointIndexStart1) {
        this.pointIndexStart1 = pointIndexStart1;
    }

    public void setPointIndexStart2(int pointIndexStart2) {
        this.pointIndexStart2 = pointIndexStart2;
    }

    /**
     * Returns true if the sequence matches all points including the closing point of both polygons- which is only
     * possible if both have the same point setup.
     */
    public boolean isIdentityMatch() {
        // Both polygons must be fully covered, closing point included, for the run to count as an
        // identity match.
        return getPointCount() == getPolygon1().getPoints().size() + 1
                && getPointCount() == getPolygon2().getPoints().size() + 1;
    }

    public int getPointIndexEnd1() {
        // The upward end is start + count - 1 (start 4, count 3 gives 6), passed through the
        // polygon's getNormalizedPointIndex.
        return getPolygon1().getNormalizedPointIndex(getPointIndexStart1() + getPointCount() - 1);
    }

    public int getPointIndexEnd2() {
        // The downward end is start - count + 1 (start 1, count 3 gives -1), which
        // getNormalizedPointIndex turns into an index of polygon2.
        return getPolygon2().getNormalizedPointIndex(getPointIndexStart2() - getPointCount() + 1);
    }
}
