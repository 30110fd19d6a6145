/*
 * JTS coordinate sequence stored as parallel x, y and optional z arrays instead of Coordinate
 * objects. The constructor keeps the given arrays by reference, so the getters and setOrdinate
 * read and write those same arrays. Dimension is 2 while zs is null and 3 otherwise, and the
 * methods that build or fill Coordinates branch on it.
 */
package de.gallanix.gis.gisterm.geometry;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.lib.tools.ArrayUtilities;

import net.gallanix.commons.core.util.Ensure;

public class BasicCoordinateSequence implements CoordinateSequence, ICoordinateList {

  private final double[] xs;
  private final double[] ys;
  private double[] zs;

  /**
   * A NaN z marks a two-dimensional coordinate, so no z array is made and the sequence gets
   * dimension 2.
   */
  private static double[] getZs(Coordinate coordinate) {
    Ensure.ensureArgumentNotNull(coordinate);
    if(Double.isNaN(coordinate.z)) {
      return null;
    }
    return new double[] {
      coordinate.z
    };
  }

  private static double[] getXs(Coordinate coordinate) {
    Ensure.ensureArgumentNotNull(coordinate);
    return new double[] {
      coordinate.x
    };
  }

  private static double[] getYs(Coordinate coordinate) {
    Ensure.ensureArgumentNotNull(coordinate);
    return new double[] {
      coordinate.y
    };
  }

  public BasicCoordinateSequence(Coordinate coordinate) {
    this(getXs(coordinate), getYs(coordinate), getZs(coordinate));
  }

  public BasicCoordinateSequence(double[] xs, double[] ys) {
    this(xs, ys, null);
  }

  public BasicCoordinateSequence(double[] xs, double[] ys, double[] zs) {
    Ensure.ensureArgumentNotNull(xs);
    Ensure.ensureArgumentNotNull(ys);
    // Only xs and ys are null- and length-checked; a null zs makes the sequence two-dimensional.
    Ensure.ensureArgumentTrue("Coordinate arrays must have same size", xs.length == ys.length);
    this.xs = xs;
    this.ys = ys;
    this.zs = zs;
  }

  @Override
  public Coordinate getCoordinate(int index) {
    // Builds a fresh Coordinate on each call, so changing the result does not alter the sequence.
    return getDimension() == 2
        ? new Coordinate(xs[index], ys[index])
        : new Coordinate(xs[index], ys[index], zs[index]);
  }

  @Override
  public int size() {
    return xs.length;
  }

  @Override
  public synchronized Coordinate[] toCoordinateArray() {
    Coordinate[] result = new Coordinate[xs.length];
    if(zs == null) {
      for(int i = 0; i < result.length; i++) {
        result[i] = new Coordinate(xs[i], ys[i]);
      }
    }
    else {
      for(int i = 0; i < result.length; i++) {
        result[i] = new Coordinate(xs[i], ys[i], zs[i]);
      }
    }
    return result;
  }


  @Override
  public BasicCoordinateSequence clone() {
    double[] clonedXs = ArrayUtilities.createCopy(xs);
    double[] clonedYs = ArrayUtilities.createCopy(ys);
    // Copies each array so the clone and the original no longer share storage; a null z stays
    // null.
    double[] clonedZs = zs == null ? null : ArrayUtilities.createCopy(zs);
    return new BasicCoordinateSequence(clonedXs, clonedYs, clonedZs);
  }

  public double[] getXs() {
    return xs;
  }

  public double[] getYs() {
    return ys;
  }

  public double[] getZs() {
    return zs;
  }

  /**
   * Setting null drops the sequence to dimension 2, and a non-null array raises it to 3.
   */
  public synchronized void setZs(double[] zs) {
    this.zs = zs;
  }

  /**
   * Returns a new sequence with the coordinates in reverse order.
   */
  public BasicCoordinateSequence getInvertedDirection() {
    return new BasicCoordinateSequence(getInverted(xs), getInverted(ys), getInverted(zs));
  }

  private double[] getInverted(double[] array) {
    return ArrayUtilities.getInverted(array);
  }

  /**
   * Same as getCoordinate, which already builds a new object.
   */
  public Coordinate getCoordinateCopy(int index) {
    return getCoordinate(index);
  }

  /**
   * Fills the caller's Coordinate in place. Without z values, its z field is left as it was.
   */
  public void getCoordinate(int index, Coordinate coord) {
    coord.x = xs[index];
    coord.y = ys[index];
    if(zs != null) {
      coord.z = zs[index];
    }
  }

  @Override
  public double getX(int index) {
    return xs[index];
  }

  @Override
  public double getY(int index) {
    return ys[index];
  }

  /**
   * Ordinate indexes follow CoordinateSequence.X, Y and Z; any other index raises
   * IllegalArgumentException.
   */
  public double getOrdinate(int index, int ordinateIndex) {
    switch(ordinateIndex) {
      case CoordinateSequence.X:
        return xs[index];
      case CoordinateSequence.Y:
        return ys[index];
      case CoordinateSequence.Z:
        return zs[index];
    }
    throw new IllegalArgumentException("Illegal ordinate index: " + ordinateIndex);
  }

  @Override
  public void setOrdinate(int index, int ordinateIndex, double value) {
    // Writes straight into the backing arrays, which may be shared with whoever supplied them.
    switch(ordinateIndex) {
      case CoordinateSequence.X:
        xs[index] = value;
        return;
      case CoordinateSequence.Y:
        ys[index] = value;
        return;
      case CoordinateSequence.Z:
        zs[index] = value;
        return;
    }
    throw new IllegalArgumentException("Illegal ordinate index: " + ordinateIndex);
  }

  /**
   * Only x and y widen the envelope. The envelope passed in is modified and then returned.
   */
  public Envelope expandEnvelope(Envelope env) {
    for(int i = 0; i < xs.length; i++) {
      env.expandToInclude(xs[i], ys[i]);
    }
    return env;
  }

  public int getDimension() {
    return zs == null ? 2 : 3;
  }
}
