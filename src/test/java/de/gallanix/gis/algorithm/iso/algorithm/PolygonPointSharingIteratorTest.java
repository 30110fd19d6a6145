/*
 * Runs PolygonPointSharingIterator on two unit squares that touch along the line x = 0. It checks
 * that exactly one shared run is reported and that the iterator then stops.
 */
package de.gallanix.gis.algorithm.iso.algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.gallanix.gis.algorithm.iso.primitives.Point3d;
import de.gallanix.gis.algorithm.iso.primitives.PointList;
import de.gallanix.gis.algorithm.iso.primitives.Polygon3d;
import de.gallanix.gis.algorithm.iso.primitives.PolygonPointSharingSequence;

import org.junit.Test;

public class PolygonPointSharingIteratorTest
{
  /**
   * Four corners counter-clockwise from (x0, 0); no closing point is added.
   */
  private static Polygon3d square(double x0)
  {
    PointList points = new PointList();
    points.add(new Point3d(x0, 0, 0));
    points.add(new Point3d(x0 + 1, 0, 0));
    points.add(new Point3d(x0 + 1, 1, 0));
    points.add(new Point3d(x0, 1, 0));
    return new Polygon3d(points);
  }

  /** The shared edge is the last edge of the first square, so the run ends at the start index. */
  @Test(timeout = 5000)
  public void endsAfterRunThatEndsAtStart()
  {
    // square(0) holds (0,1) at index 3 and (0,0) at index 0; square(-1) holds those points at
    // indices 2 and 1.
    PolygonPointSharingIterator iterator = new PolygonPointSharingIterator(square(0), square(-1));
    PolygonPointSharingSequence sequence = iterator.next();
    assertEquals(3, sequence.getPointIndexStart1());
    assertEquals(2, sequence.getPointCount());
    // null marks the end; the timeout turns an endless iteration into a failure.
    assertNull(iterator.next());
  }
}
