/*
 * Reads the CONTAINS bit of the relative position of an envelope against the 0..10 square.
 */
package gis.geometry.util;

import static org.junit.Assert.assertEquals;

import com.vividsolutions.jts.geom.Envelope;

import org.junit.Test;

public class GeometryUtilitiesTest
{
  private static final Envelope OUTER = new Envelope(0, 10, 0, 10);

  @Test
  public void boxApartSharingMinimumYIsNotContained()
  {
    // Envelope 20..25 by 0..5 lies right of the square and touches only its minimum y, so CONTAINS
    // must be clear.
    int pos = GeometryUtilities.getRelativePosition(OUTER, new Envelope(20, 25, 0, 5));
    assertEquals(0, pos & GeometryUtilities.CONTAINS);
  }

  @Test
  public void boxInsideSharingMinimumXIsContained()
  {
    // Envelope 0..5 by 2..5 lies inside the square and touches its minimum x, so the bit must be
    // set.
    int pos = GeometryUtilities.getRelativePosition(OUTER, new Envelope(0, 5, 2, 5));
    assertEquals(GeometryUtilities.CONTAINS, pos & GeometryUtilities.CONTAINS);
  }
}
