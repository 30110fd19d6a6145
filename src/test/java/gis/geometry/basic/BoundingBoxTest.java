/*
 * Box 5..15 by 0..5 against 0..10 by 0..10 shares only the minimum y and must not be reported as
 * EQUALS.
 */
package gis.geometry.basic;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class BoundingBoxTest
{
  @Test
  public void partialOverlapSharingMinimumYIsNotEqual()
  {
    BoundingBox box = new BoundingBox(5, 0, 15, 5);
    assertNotEquals(BoundingBox.EQUALS, box.positionRelativeTo(new BoundingBox(0, 0, 10, 10)));
  }
}
