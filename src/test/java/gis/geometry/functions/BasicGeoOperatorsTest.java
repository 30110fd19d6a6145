package gis.geometry.functions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Distances between figures given as point lists {northings, eastings}. */
public class BasicGeoOperatorsTest
{
  @Test
  public void lineDistanceMeasuresVerticesOfBothLines()
  {
    // A long line along the easting axis and a short one whose first vertex lies 1 above its middle.
    double[][] longLine = { { 0, 0 }, { 0, 10 } };
    double[][] shortLine = { { 1, 5 }, { 5, 5 } };
    assertEquals(1.0, BasicGeoOperators.distance(longLine, false, false, 0, 0, 0, 10,
        shortLine, false, false, 1, 5, 5, 5, true), 1e-9);
  }

  @Test
  public void distanceToSegmentWithEqualEndpointsIsDistanceToThatPoint()
  {
    assertEquals(5.0, BasicGeoOperators.distance(3, 4, 0, 0, 0, 0), 1e-9);
    assertEquals(25.0, BasicGeoOperators.distanceSqr(3, 4, 0, 0, 0, 0), 1e-9);
  }
}
