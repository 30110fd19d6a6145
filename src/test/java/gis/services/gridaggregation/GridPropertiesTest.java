/*
 * Checks that GridProperties still reports a bounding box as available when one of its coordinates
 * is -1.
 */
package gis.services.gridaggregation;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GridPropertiesTest
{
  @Test
  public void boundingBoxWithCoordinateMinusOneIsAvailable()
  {
    GridProperties properties = new GridProperties();
    properties.setBoundingBox(-1, 0, 10, 10);
    assertTrue(properties.isBoundingBoxAvailable());
  }
}
