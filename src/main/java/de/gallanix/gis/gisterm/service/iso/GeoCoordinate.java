/*
 * Holds a pair of east and north values. Equality and hashing go through NumericComparing on each
 * axis so the pair can serve as a hash key for grouping table rows by position.
 */
package de.gallanix.gis.gisterm.service.iso;

import de.gallanix.lib.tools.number.NumericComparing;

/**
 * Geographic coordinate consisting of an east and a north value.
 */
public class GeoCoordinate {

  protected Number east;
  protected Number north;

  /**
   * Leaves both values null, so a subclass using this constructor must assign east and north
   * itself.
   */
  protected GeoCoordinate() {
  }

  public GeoCoordinate(Number east, Number north) {
    if (east == null || north == null) {
      throw new IllegalArgumentException("Coordinate values may not be null!"); //$NON-NLS-1$
    }
    this.east = east;
    this.north = north;
  }

  public GeoCoordinate(double east, double north) {
    this(new Double(east), new Double(north));
  }

  public Number getEast() {
    return east;
  }

  public Number getNorth() {
    return north;
  }

  /**
   * Coordinates are assumed to be equal if they have the same coordinate values.
   */
  public final boolean equals(Object object) {
    if (!(object instanceof GeoCoordinate)) {
      return false;
    }
    return new NumericComparing(getEast()).equals(new NumericComparing(((GeoCoordinate)object)
        .getEast()))
        && new NumericComparing(getNorth()).equals(new NumericComparing(((GeoCoordinate)object)
            .getNorth()));
  }

  public final int hashCode() {
    // The hash is the sum of the two per-axis NumericComparing hashes, so it agrees with equals as
    // long as those wrappers agree with their own equality.
    return new NumericComparing(getEast()).hashCode()
        + new NumericComparing(getNorth()).hashCode();
  }

  public String toString() {
    return "DGeoCoordinate{east=" + getEast() + ";north=" + getNorth() + "}";
  }

}
