/*
 * Checks that a RasterImageSet's extent follows its tiles. After the tiles outside a box are
 * removed, only the remaining tile's box is reported. After clear, the extent is null.
 */
package de.gallanix.gis.gisterm.map.layer.raster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import gis.gisterm.gcore.WorldBox;
import gis.gisterm.map.primitives.WorldImage;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class RasterImageSetTest
{
  /**
   * Builds a 1x1 RGB image placed on the given world box; the test reads only its box, through the
   * set's extent.
   */
  private static WorldImage tile(double ulx, double uly, double lrx, double lry)
  {
    return new WorldImage(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), new WorldBox(ulx, uly, lrx, lry));
  }

  @Test
  public void extentFollowsRemovedTilesAndClear()
  {
    RasterImageSet set = new RasterImageSet();
    set.add(tile(0, 10, 10, 0));
    set.add(tile(100, 110, 110, 100));

    // The box 0..20 holds the first tile but not the one at 100..110, so only the first tile
    // should remain and its box becomes the whole extent.
    set.removeImagesOutside(new WorldBox(0, 20, 20, 0));
    assertEquals(new WorldBox(0, 10, 10, 0), set.getExtent());

    set.clear();
    assertNull(set.getExtent());
  }
}
