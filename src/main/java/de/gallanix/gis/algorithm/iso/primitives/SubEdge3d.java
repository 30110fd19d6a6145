/*
 * A segment between two points on a given iso level index that keeps the polygons bordering it, at
 * most two. addPolygon links both ways: the polygon is stored here and this sub-edge is registered
 * with the polygon.
 */
package de.gallanix.gis.algorithm.iso.primitives;

public class SubEdge3d {
	private final int levelIndex;
	private final Point3d p1;
	private final Point3d p2;
	private final PolygonSet polygons;

	public SubEdge3d(Point3d p1, Point3d p2, int levelIndex) {
		this.polygons = new PolygonSet();
		this.levelIndex = levelIndex;
		this.p1 = p1;
		this.p2 = p2;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SubEdge3d)) {
			return false;
		}
		SubEdge3d e = (SubEdge3d) obj;

		// Equality ignores orientation: (a, b) equals (b, a) when the level indices match.
		return e.levelIndex == levelIndex
				&& ((e.getPoint1().equals(getPoint1()) && e.getPoint2().equals(
						getPoint2())) || (e.getPoint2().equals(getPoint1()) && e.getPoint1()
						.equals(getPoint2())));
	}

	public Point3d getPoint1() {
		return p1;
	}

	public Point3d getPoint2() {
		return p2;
	}

	public int getLevelIndex() {
		return levelIndex;
	}
	
	@Override
	public String toString() {
		return "SubEdge3d{\n  level=" + levelIndex + "\n  p1=" + p1 + "\n  p2=" + p2 + "}";
	}

    /**
     * True when any endpoint of one edge equals any endpoint of the other, so it also holds for
     * two equal edges.
     */
    public boolean sharesOnePointWith(SubEdge3d other) {
        return this.getPoint1().equals(other.getPoint1()) || this.getPoint1().equals(other.getPoint2())
                || this.getPoint2().equals(other.getPoint1()) || this.getPoint2().equals(other.getPoint2());
    }

	public void addPolygon(Polygon3d p1) {
        // The size is checked before adding, so the third call throws before either this set or
        // the polygon is changed.
        if(this.polygons.size() > 1) {
            throw new IllegalStateException("SubEdge cannot have more than 2 polygons!");
        }
		this.polygons.add(p1);
        // Back-link, so the polygon also knows about this sub-edge.
        p1.addSubEdge(this);
	}   

	public PolygonSet getPolygons(){
		return this.polygons;
	}

    public int getPolygonCount() {
        return this.polygons != null ? this.polygons.size() : 0;
    }

}
