/*
 * Holds a fixed east/north map position, boxing both values once so that equals, hashCode and
 * toString all work on the same Double objects.
 */
package de.gallanix.cadenza.diag.datasource;

/**
 * A map position (east, north) that a chart is drawn at.
 */
public final class DGeoCoordinate
{
  private final Double east;
  private final Double north;

  public DGeoCoordinate(double east, double north)
  {
    this.east = Double.valueOf(east);
    this.north = Double.valueOf(north);
  }

  public Number getEast()
  {
    return east;
  }

  public Number getNorth()
  {
    return north;
  }

  @Override
  public boolean equals(Object obj)
  {
    // Uses Double.equals rather than ==, so two NaN components count as equal while 0.0 and -0.0
    // do not; hashCode below follows the same rule.
    return obj instanceof DGeoCoordinate && east.equals(((DGeoCoordinate) obj).east)
        && north.equals(((DGeoCoordinate) obj).north);
  }

  @Override
  public int hashCode()
  {
    return east.hashCode() * 31 + north.hashCode();
  }

  @Override
  public String toString()
  {
    return "(" + east + ", " + north + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }
}
