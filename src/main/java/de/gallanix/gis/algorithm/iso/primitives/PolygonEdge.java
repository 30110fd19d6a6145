/*
 * A directed edge between two Point3d values: equality needs the same start and the same end, so
 * an edge and its inverse are unequal.
 */
package de.gallanix.gis.algorithm.iso.primitives;

public class PolygonEdge {
  private final Point3d startPoint;
  private final Point3d endPoint;

  public PolygonEdge(Point3d point1, Point3d point2) {
    this.startPoint = point1;
    this.endPoint = point2;
  }

  public Point3d getStartPoint() {
    return startPoint;
  }

  public Point3d getEndPoint() {
    return endPoint;
  }

  public int hashCode() {
    // The sum does not depend on order, so an edge and its inverse always hash alike even though
    // equals tells them apart.
    return startPoint.hashCode() + endPoint.hashCode();
  }

  public boolean equals(Object object) {
    if (!(object instanceof PolygonEdge)) {
      return false;
    }
    PolygonEdge other = (PolygonEdge) object;
    return this.startPoint.equals(other.startPoint) && this.endPoint.equals(other.endPoint);
  }

  public PolygonEdge getInvertedEdge() {
    return new PolygonEdge(this.endPoint, this.startPoint);
  }
}
