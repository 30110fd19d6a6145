package gis.services.iso.geometry;

import de.gallanix.gis.algorithm.iso.primitives.Point3d;

import net.gallanix.commons.core.util.Ensure;

/**
 * Triangle represented by 3 3d points.
 */
public class Triangle3D {

  /**
   * The id is 0 from the empty and array constructors, -1 from the point-only constructor, and
   * copied in the copy constructor.
   */
  private int id;

  private final Point3d[] points;
  private final Triangle3D[] neighbours;

  /**
   * Initializes the triangle without any points.
   */
  public Triangle3D() {
    points = new Point3d[3];
    neighbours = new Triangle3D[3];

    for (int i = 0; i < 3; i++) {
      points[i] = null;
      neighbours[i] = null;
    }
  }

  /**
   * Initializes the triangle with the points/neighbours of the given triangle
   */
  public Triangle3D(final Triangle3D triangle) {
    // This is a shallow copy: the same point objects and neighbour references are shared. The old
    // neighbours do not point back to the copy.
    points = new Point3d[3];
    neighbours = new Triangle3D[3];

    id = triangle.id;
    for (int i = 0; i < 3; i++) {
      points[i] = triangle.getPoint3D(i);
      neighbours[i] = triangle.getNeighbourTriangle3D(i);
    }
  }

  /**
   * Initializes the triangle with the specific points and without neighbours.
   *
   * @param point0 Point at index 0
   * @param point1 Point at index 1
   * @param point2 Point at index 2
   */
  public Triangle3D(final Point3d point0, final Point3d point1, final Point3d point2) {
    points = new Point3d[3];
    neighbours = new Triangle3D[3];

    id = -1;
    points[0] = point0;
    points[1] = point1;
    points[2] = point2;

    for (int i = 0; i < 3; i++) {
      neighbours[i] = null;
    }
  }

  /**
   * Initializes the triangle with a specific id, the specific points and without neighbours.
   *
   * @param _id id of the triangle
   * @param point0 Point at index 0
   * @param point1 Point at index 1
   * @param point2 Point at index 2
   */
  public Triangle3D(final int _id, final Point3d point0, final Point3d point1, final Point3d point2) {
    points = new Point3d[3];
    neighbours = new Triangle3D[3];

    id = _id;
    points[0] = point0;
    points[1] = point1;
    points[2] = point2;

    for (int i = 0; i < 3; i++) {
      neighbours[i] = null;
    }
  }

  /**
   * Returns the Point3d from an index.
   *
   * @param index must be in 0-2
   */
  public Point3d getPoint3D(final int index) {
    // Ensure rejects any index outside 0 to 2, the same as every other accessor here.
    Ensure.ensureArrayIndex(index, 0, 2);
    return points[index];
  }

  /**
   * Returns the neighbor Triangle3D from an index.
   *
   * @param index Must be between 0-2.
   */
  public Triangle3D getNeighbourTriangle3D(final int index) {
    Ensure.ensureArrayIndex(index, 0, 2);
    return neighbours[index];
  }

  /**
   * Sets the point to the specified position in the point list.
   *
   * @param index Index in the point list. Must be between 0-2.
   * @param point the new point
   */
  public void setPoint3D(final int index, final Point3d point) {
    Ensure.ensureArrayIndex(index, 0, 2);
    points[index] = point;
  }

  /**
   * Sets the neighbor at the specified neighbor index.
   *
   * @param index neighbor index. Must be between 0-2.
   * @param triangle Triangle to be set as neighbor
   */
  public void setNeighbourTriangle3D(final int index, final Triangle3D triangle) {
    Ensure.ensureArrayIndex(index, 0, 2);
    neighbours[index] = triangle;
  }

  /**
   * Returns if the Triangle3D has other Triangle3Ds as neighbors.
   *
   * @return true if the Triangle3D has neighbors.
   */
  public boolean hasNeighbours() {
    boolean ret = false;

    // The result is true if any of the three slots is set. The loop does not stop early.
    for (int i = 0; i < 3; i++) {
      if (getNeighbourTriangle3D(i) != null) {
        ret = true;
      }
    }
    return ret;
  }

  /**
   * Returns if the two Triangle3D are neighbors of one another.
   *
   * @param triangle uses reference comparison in order to check if the given triangle is also
   *          neighbour.
   * @return true if the Triangle3Ds are neighbors.
   */
  public boolean isNeighbour(final Triangle3D triangle) {
    if (triangle == null) {
      return false;
    }

    // The link must exist in both directions, compared by reference. A one-sided link returns
    // false.
    if ((this == triangle.getNeighbourTriangle3D(0)) || (this == triangle.getNeighbourTriangle3D(1))
        || (this == triangle.getNeighbourTriangle3D(2))) {
      if ((triangle == getNeighbourTriangle3D(0)) || (triangle == getNeighbourTriangle3D(1))
          || (triangle == getNeighbourTriangle3D(2))) {
        return true;
      }
    }
    return false;
  }

  /**
   * Removes all neighbors from this Triangle. The triangle itself will not be removed from othe
   * triangles neighbor lists!
   */
  public void removeNeighbours() {
    setNeighbourTriangle3D(0, null);
    setNeighbourTriangle3D(1, null);
    setNeighbourTriangle3D(2, null);
  }

  /**
   * Removes this triangle from the neighbor lists of it's neighbors.
   */
  public void removeFromNeighbours() {
    // Only the back-links held by the neighbours are cleared; this triangle's own slots are left
    // set. Call removeNeighbours() as well to detach it completely. Every slot of each neighbour
    // is checked, so repeated entries are all cleared.
    final Triangle3D t0 = getNeighbourTriangle3D(0);
    final Triangle3D t1 = getNeighbourTriangle3D(1);
    final Triangle3D t2 = getNeighbourTriangle3D(2);

    for (int i = 0; i < 3; i++) {
      if (t0 != null) {
        if (t0.getNeighbourTriangle3D(i) == this) {
          t0.setNeighbourTriangle3D(i, null);
        }
      }
      if (t1 != null) {
        if (t1.getNeighbourTriangle3D(i) == this) {
          t1.setNeighbourTriangle3D(i, null);
        }
      }
      if (t2 != null) {
        if (t2.getNeighbourTriangle3D(i) == this) {
          t2.setNeighbourTriangle3D(i, null);
        }
      }
    }
  }

  @Override
  public String toString() {
    // Neighbours are printed by id, not through their toString(). Mutually linked triangles would
    // otherwise recurse without end.
    final StringBuffer buf = new StringBuffer();
    Triangle3D nb = null;

    buf.append(" Triangle3D[" + id + "]: (");

    // points
    buf.append("(" + points[0] + ", " + points[1] + ", " + points[2] + ")");

    buf.append(", (");
    nb = getNeighbourTriangle3D(0);
    if (nb != null) {
      buf.append(nb.id + ", ");
    } else {
      buf.append("(null), ");
    }

    nb = getNeighbourTriangle3D(1);
    if (nb != null) {
      buf.append(nb.id + ", ");
    } else {
      buf.append("(null), ");
    }

    nb = getNeighbourTriangle3D(2);
    if (nb != null) {
      buf.append(nb.id + ")");
    } else {
      buf.append("(null))");
    }
    return buf.toString();
  }
}
