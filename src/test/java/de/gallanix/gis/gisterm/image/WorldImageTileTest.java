/*
 * Builds tiles from a generated PNG and its world file, read from a file or from a URL, and checks
 * their extents. It also checks the image cut from a tile for a requested box and density, and how
 * the third world file value shears x. All tests share writeImage, which sets the image at (1500,
 * 2500) with 10 m pixels, so the full extent is x 1500..1900 and y 2300..2500.
 */
package de.gallanix.gis.gisterm.image;

import static org.junit.Assert.assertEquals;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.gcore.WorldBox;
import gis.gisterm.map.layer.datasource.RasterManager;
import gis.gisterm.map.primitives.IWorldImage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** World image tiles read from an image file or URL with its world file. */
public class WorldImageTileTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /** A 40 x 20 pixel PNG with 10 m pixels whose upper left corner lies at (1500, 2500). */
  private File writeImage() throws IOException {
    File image = folder.newFile("tile.png");
    ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", image);
    FileWriter writer = new FileWriter(new File(folder.getRoot(), "tile.pgw"));
    // Pixel width 10, no rotation, pixel height -10, then the upper left corner at (1500, 2500).
    writer.write("10\n0\n0\n-10\n1500\n2500\n");
    writer.close();
    return image;
  }

  private static void assertBox(IWorldBox box, double ulx, double uly, double lrx, double lry) {
    // The tolerance of 1e-9 absorbs rounding in the double coordinates.
    assertEquals(ulx, box.getUlx(), 1e-9);
    assertEquals(uly, box.getUly(), 1e-9);
    assertEquals(lrx, box.getLrx(), 1e-9);
    assertEquals(lry, box.getLry(), 1e-9);
  }

  @Test
  public void fileTileCropsAndScalesToTheRequestedBox() throws Exception {
    FileWorldImageTile tile = new FileWorldImageTile(writeImage());
    // 40 pixels * 10 m = 400 m wide and 20 * 10 = 200 m high from the corner.
    assertBox(tile.getExtent(), 1500, 2500, 1900, 2300);

    // The left half of the tile, asked for at half the image's density of 0.1 pixels per metre.
    final IWorldBox request = new WorldBox(1300, 2600, 1700, 2200);
    // Only the four values the factory needs are supplied; the raster manager gets a callback that
    // does nothing.
    IWorldImage image = tile.getWorldImageFactory(new IImageCreationProperties() {
      public IWorldBox getWorldBox() { return request; }
      public RasterManager getRasterManager() { return new RasterManager(() -> { }); }
      // 0.05 pixels per metre is half of the image's 0.1.
      public double getPixelsPerWorldWidth() { return 0.05; }
      public double getPixelsPerWorldHeight() { return 0.05; }
    }).createInstance(null);
    // The request x 1300..1700, y 2200..2600 overlaps the tile only in x 1500..1700, y 2300..2500,
    // so the result is cut to that overlap.
    assertBox(image.getLocation().getExtent(), 1500, 2500, 1700, 2300);
    // 200 m * 0.05 pixels per metre = 10 pixels in each direction, half of the 20 source pixels
    // that cover the overlap.
    assertEquals(10, image.getImage().getWidth(null));
    assertEquals(10, image.getImage().getHeight(null));
  }

  @Test
  public void urlTileReadsTheWorldFileBesideTheUrl() throws Exception {
    // The world file is found beside the URL, as tile.pgw in the same folder.
    UrlWorldImageTile tile = new UrlWorldImageTile(writeImage().toURI().toURL());
    assertBox(tile.getExtent(), 1500, 2500, 1900, 2300);
  }

  @Test
  public void thirdWorldFileValueShiftsXByRow() throws Exception {
    File image = writeImage();
    FileWriter writer = new FileWriter(new File(folder.getRoot(), "tile.pgw"));
    // The third value 5 shifts x by 5 m per row, so the lower right corner at row 20, column 40
    // lies at x = 400 + 100 + 1500 = 2000.
    writer.write("10\n0\n5\n-10\n1500\n2500\n");
    writer.close();
    // x = 10 * column + 5 * row + 1500, y = -10 * row + 2500
    assertBox(new FileWorldImageTile(image).getExtent(), 1500, 2500, 2000, 2300);
  }
}
