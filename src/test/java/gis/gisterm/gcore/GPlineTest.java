/*
 * Checks that a line lying wholly inside a search box counts as intersecting it.
 */
package gis.gisterm.gcore;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GPlineTest
{
  @Test
  public void searchBoxEnclosingLineIntersects()
  {
    GPline line = new GPline(2, 2, 4, 4, new GPgroup());
    assertTrue(line.intersects(new WorldBox(0, 10, 10, 0)));
  }
}
