/*
 * Splits a 1000 by 1000 envelope of 10 by 10 pixels, 100 units per pixel, with a tile size of 50.
 * Since that is under one pixel, the tiles are one pixel each: 10 × 10 = 100.
 */
package gis.gistermserver.raster.tiler;

import static org.junit.Assert.assertEquals;

import com.vividsolutions.jts.geom.Envelope;

import java.awt.Dimension;

import org.junit.Test;

public class RasterTileSplitterTest
{
  @Test
  public void tileSmallerThanOnePixelGivesOnePixelTiles()
  {
    RasterTileInfo[] infos = RasterTileSplitter.createTileInfos(
        new Envelope(0, 1000, 0, 1000), new Dimension(10, 10), 50, 50);
    assertEquals(100, infos.length);
  }
}
