/*
 * Writes a 10 by 10 TIFF and a matching world file into a new temporary directory. It then checks
 * that the catalog built from that directory's path holds exactly one tile.
 */
package gis.gisterm.image;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

/** The catalog that the raster search builds of its configured directory. */
public class RasterCatalogFactoryTest
{
  @Test
  public void tifWithWorldFileBecomesATile() throws Exception
  {
    File directory = Files.createTempDirectory("rasters").toFile(); //$NON-NLS-1$
    ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "tiff", new File(directory, "luftbild.tif")); //$NON-NLS-1$ //$NON-NLS-2$
    // World file lines: pixel width 20, two zero rotations, pixel height -20, then the upper-left
    // x 1000 and y 3000.
    Files.write(new File(directory, "luftbild.tfw").toPath(), "20\n0\n0\n-20\n1000\n3000\n".getBytes(StandardCharsets.US_ASCII)); //$NON-NLS-1$ //$NON-NLS-2$

    assertEquals(1, RasterCatalogFactory.createImageCatalog(directory.getPath()).getSize());
  }
}
