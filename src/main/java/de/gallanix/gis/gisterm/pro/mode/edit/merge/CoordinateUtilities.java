package de.gallanix.gis.gisterm.pro.mode.edit.merge;

import com.vividsolutions.jts.geom.Coordinate;

import de.gallanix.gis.gisterm.geometry.BasicCoordinateSequence;

import net.gallanix.commons.core.util.Ensure;

/**
 * Turns coordinate arrays into coordinate sequences.
 */
public class CoordinateUtilities {

  private CoordinateUtilities() {
    // utility class
  }

  /**
   * Copies the coordinates in order. The sequence keeps z values only when every coordinate has
   * one; otherwise it is two-dimensional.
   */
  public static BasicCoordinateSequence createCoordinateSequence(final Coordinate[] coordinates) {
    Ensure.ensureArgumentNotNull(coordinates);
    final double[] xs = new double[coordinates.length];
    final double[] ys = new double[coordinates.length];
    double[] zs = new double[coordinates.length];
    for (int i = 0; i < coordinates.length; i++) {
      xs[i] = coordinates[i].x;
      ys[i] = coordinates[i].y;
      if (zs != null && Double.isNaN(coordinates[i].z)) {
        zs = null;
      }
      else if (zs != null) {
        zs[i] = coordinates[i].z;
      }
    }
    return new BasicCoordinateSequence(xs, ys, zs);
  }
}
