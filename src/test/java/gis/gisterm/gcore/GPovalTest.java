/*
 * Checks that an oval intersects both a search box covering part of its circle and a box enclosing
 * the whole circle.
 */
package gis.gisterm.gcore;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GPovalTest
{
  @Test
  public void searchBoxOverlappingOvalIntersects()
  {
    // circle of radius 5 around (5, 5)
    GPoval oval = new GPoval(0, 10, 10, 10, new GPgroup());
    assertTrue(oval.intersects(new WorldBox(4, 20, 20, 6)));
    assertTrue(oval.intersects(new WorldBox(-1, 11, 11, -1)));
  }
}
