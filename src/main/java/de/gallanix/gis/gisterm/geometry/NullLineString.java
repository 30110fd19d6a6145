/*
 * A line with no vertices, built from two empty ordinate arrays.
 */
package de.gallanix.gis.gisterm.geometry;

public class NullLineString extends BasicLineString {

  public NullLineString() {
    super(new double[0], new double[0]);
  }

}
