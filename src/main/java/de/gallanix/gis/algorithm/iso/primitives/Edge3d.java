package de.gallanix.gis.algorithm.iso.primitives;

/**
 * Edge of the triangle scene between two points. Equality ignores direction. The edge collects the
 * sub-edges into which the iso levels cut it.
 */
public class Edge3d {

  private final Point3d p1;
  private final Point3d p2;
  private final SubEdgeSet subEdges = new SubEdgeSet();

  public Edge3d(Point3d p1, Point3d p2) {
    this.p1 = p1;
    this.p2 = p2;
  }

  public Point3d getPoint1() {
    return p1;
  }

  public Point3d getPoint2() {
    return p2;
  }

  public void addSubEdge(SubEdge3d subEdge) {
    subEdges.add(subEdge);
  }

  public SubEdgeSet getSubEdges() {
    return subEdges;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Edge3d)) {
      return false;
    }
    Edge3d other = (Edge3d) obj;
    return (p1.equals(other.p1) && p2.equals(other.p2))
        || (p1.equals(other.p2) && p2.equals(other.p1));
  }

  @Override
  public int hashCode() {
    // symmetric, so that reversed edges hash alike
    return p1.hashCode() + p2.hashCode();
  }

  @Override
  public String toString() {
    return "Edge3d{" + p1 + " - " + p2 + "}"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }
}
