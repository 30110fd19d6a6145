/*
 * Builds square polygons from closed rings and checks that a collection holding one small square
 * is within a collection holding a point and a large square.
 */
package gis.geometry.basic;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** Spatial predicates of a collection against a collection with members of mixed dimension. */
public class BasicGeometryCollectionTest
{
  private static BasicPolygon square(double min, double max)
  {
    // The ring has five vertices, the last repeating the first, and runs counterclockwise from
    // (min, min).
    return new BasicPolygon(Arrays.asList(new BasicLinearRing(new double[] { min, max, max, min, min },
        new double[] { min, min, max, max, min })));
  }

  @Test
  public void withinCollectionSkipsPointMember()
  {
    BasicGeometryCollection inner = new BasicGeometryCollection(new BoundingBox(2, 2, 3, 3), Arrays.asList(square(2, 3)));
    BasicGeometryCollection outer = new BasicGeometryCollection(new BoundingBox(0, 0, 50, 50),
        Arrays.asList(new BasicPoint(50, 50), square(0, 10)));
    // Square 2..3 lies inside square 0..10, and the point at 50, 50 outside it must not stop the
    // result being true.
    assertTrue(inner.within(outer));
  }
}
