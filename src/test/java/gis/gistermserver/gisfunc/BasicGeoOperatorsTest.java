/*
 * Checks that a box crossed by a notch cut into the west side of a square area is not within it.
 * It also checks that distance and squared distance from (3, 4) to a zero-length segment at (0, 0)
 * give 5 and 25.
 */
package gis.gistermserver.gisfunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class BasicGeoOperatorsTest
{
  @Test
  public void boxCrossedOnlyByNotchThroughItsLeftEdgeIsNotWithin()
  {
    // square 0..10 with a notch from the west side reaching east 3, between north 2.5 and 3.5
    double[][] area = {
        { 0, 0, 10, 10, 3.5, 3.5, 2.5, 2.5, 0 },
        { 0, 10, 10, 0, 0, 3, 3, 0, 0 } };
    assertFalse(BasicGeoOperators.within(2, 2, 4, 6, area, true, 0, 0, 10, 10, false));
  }

  @Test
  public void distanceToSegmentWithEqualEndpointsIsDistanceToThatPoint()
  {
    assertEquals(5.0, BasicGeoOperators.distance(3, 4, 0, 0, 0, 0), 1e-9);
    assertEquals(25.0, BasicGeoOperators.distanceSqr(3, 4, 0, 0, 0, 0), 1e-9);
  }
}
