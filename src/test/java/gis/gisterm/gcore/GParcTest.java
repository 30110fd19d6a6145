/*
 * Checks that an arc intersects both a search box covering part of its circle and a box enclosing
 * the whole circle.
 */
package gis.gisterm.gcore;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GParcTest
{
  @Test
  public void searchBoxOverlappingArcIntersects()
  {
    // circle of radius 5 around (5, 5)
    GParc arc = new GParc(0, 10, 10, 10, new GPgroup());
    assertTrue(arc.intersects(new WorldBox(4, 20, 20, 6)));
    assertTrue(arc.intersects(new WorldBox(-1, 11, 11, -1)));
  }
}
