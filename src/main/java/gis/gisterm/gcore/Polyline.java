/*
 * Builds a polyline in integer screen coordinates, holding its vertices in the parallel arrays x
 * and y. It can also hold an optional temporary point, such as the cursor position, that is kept
 * apart from the vertices. Each add replaces both arrays with copies that are one longer. The
 * ITransformation methods map the vertices back to world coordinates. createLineString is the only
 * path that appends the temporary point as a final vertex.
 */
package gis.gisterm.gcore;

import com.vividsolutions.jts.geom.LineString;

import de.gallanix.gis.gisterm.geometry.BasicLineString;
import de.gallanix.gis.gisterm.gfx.core.transformation.ITransformation;
import de.gallanix.lib.tools.ArrayUtilities;

import java.awt.Point;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class Polyline implements Cloneable {
  /**
   * x and y always have the same length. Callers holding an old array reference do not see later
   * additions, because each add creates new arrays.
   */
  public int[] x;
  public int[] y;
  private Point temporaryPoint;

  /**
   * Creates an empty Polyline.
   */
  public Polyline() {
    x = new int[0];
    y = new int[0];
  }

  /**
   * Creates a Polyline with one Point.
   */
  public Polyline(int startX, int startY) {
    x = new int[] { startX };
    y = new int[] { startY };
  }

  /**
   * Creates a Polyline with two points.
   */
  public Polyline(int startX, int startY, int endX, int endY) {
    x = new int[2];
    x[0] = startX;
    x[1] = endX;
    y = new int[2];
    y[0] = startY;
    y[1] = endY;
  }

  /**
   * Adds the given ScreenVertex.
   */
  public void addVertex(int vX, int vY) {
    x = Polyline.append(x, vX);
    y = Polyline.append(y, vY);
  }
  
  public void setTemporaryVertex(int x, int y) {
    temporaryPoint = new Point(x, y);
  }

  /**
   * Adds the given point.
   */
  public void addVertex(Point p) {
    x = Polyline.append(x, p.x);
    y = Polyline.append(y, p.y);
  }

  /**
   * Sets the temporary Vertex.
   */
  public void setTemporaryVertex(Point p) {
    temporaryPoint = p;
  }

  /**
   * Copies the array into a new one that is one element longer, for example [3,5] plus 7 gives
   * [3,5,7]. Each add therefore costs time linear in the vertex count.
   */
  private final static int[] append(int[] array, int value) {
    int[] longArray = new int[array.length + 1];
    for (int arrayIndex = 0; arrayIndex < array.length; arrayIndex++) {
      longArray[arrayIndex] = array[arrayIndex];
    }

    longArray[array.length] = value;
    return longArray;
  }

  /**
   * Returns the number of Points.
   */
  public int getNumPoints() {
    return x.length;
  }

  /**
   * Returns the line that connects the first point of the Poyline with the current cursor position.
   */
  public Line getStartTmpLine() {
    // Needs at least one vertex. Without a temporary point, the line runs from the first vertex to
    // the last, and with one vertex both ends are the same point.
    if (hasTemporaryPoint()) {
      return new Line(x[0], y[0], temporaryPoint.x, temporaryPoint.y);
    }
    return new Line(x[0], y[0], x[x.length - 1], y[y.length - 1]);
  }

  /**
   * Returns the line that connects the last point of the Poyline with the current cursor position.
   */
  public Line getEndTmpLine() {
    // Needs at least one vertex and a temporary point that has already been set.
    return new Line(x[x.length - 1], y[y.length - 1], temporaryPoint.x, temporaryPoint.y);
  }

  /**
   * Retransforms the X-coordinate of the Polyline points.
   */
  public double[] getTransformedX(ITransformation t) {
    double[] dX = new double[x.length];
    for (int i = 0; i < x.length; i++) {
      dX[i] = t.retransformDoubleX(x[i]);
    }
    return dX;
  }

  private double[] getTransformedXWithTemporaryVertex(ITransformation t) {
    // The result is one longer when a temporary point exists, for example 3 vertices plus the
    // cursor give 4 coordinates, and the cursor's coordinate comes last.
    double[] dX = new double[x.length + (temporaryPoint == null ? 0 : 1)];
    for (int i = 0; i < x.length; i++) {
      dX[i] = t.retransformDoubleX(x[i]);
    }
    if (temporaryPoint != null) {
      dX[dX.length - 1] = t.retransformDoubleX(temporaryPoint.x);
    }
    return dX;
  }

  /**
   * Retransforms the Y-coordinate of the Polyline points.
   */
  public double[] getTransformedY(ITransformation t) {
    double[] dY = new double[y.length];
    for (int i = 0; i < y.length; i++) {
      dY[i] = t.retransformDoubleY(y[i]);
    }
    return dY;
  }

  private double[] getTransformedYWithTemporaryVertex(ITransformation t) {
    double[] dY = new double[y.length + (temporaryPoint == null ? 0 : 1)];
    for (int i = 0; i < y.length; i++) {
      dY[i] = t.retransformDoubleY(y[i]);
    }
    if (temporaryPoint != null) {
      dY[dY.length - 1] = t.retransformDoubleY(temporaryPoint.y);
    }
    return dY;
  }

  /**
   * Closes the Polyline by adding a vertex identical with the first vertex.
   */
  public void close() {
    // Needs at least one vertex, and appends a copy of it, so a closed triangle has 4 points.
    addVertex(x[0], y[0]);
  }

  @Override
  public Object clone() {
    try {
      // The coordinate arrays are copied so the clone can grow on its own, while the clone keeps
      // the same temporaryPoint object.
      Polyline clone = (Polyline) super.clone();
      clone.x = new int[x.length];
      clone.y = new int[y.length];
      System.arraycopy(x, 0, clone.x, 0, x.length);
      System.arraycopy(y, 0, clone.y, 0, y.length);
      return clone;
    }
    catch (CloneNotSupportedException e) {
      throw new UnreachableCodeReachedException(e);
    }
  }

  public boolean hasTemporaryPoint() {
    return temporaryPoint != null;
  }

  public LineString createLineString(ITransformation t) {
    return new BasicLineString(getTransformedXWithTemporaryVertex(t), getTransformedYWithTemporaryVertex(t));
  }

  @Override
  public boolean equals(Object obj) {
    // Reflection compares every instance field, including temporaryPoint, so two polylines with
    // the same vertices but different cursor points are not equal.
    return EqualsBuilder.reflectionEquals(this, obj);
  }

  @Override
  public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }
  
  @Override
  public String toString() {
    // Lists only the vertices and leaves out the temporary point.
    Point[] points = new Point[getNumPoints()];
    for (int index = 0; index < points.length; index++) {
      points[index] = new Point(x[index], y[index]);
    }
    return ArrayUtilities.getRepresentation(points);
  }
  
}
