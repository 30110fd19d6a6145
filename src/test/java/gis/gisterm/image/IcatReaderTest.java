/*
 * Builds a temporary folder holding a tiles subfolder with one 10 by 10 TIFF and its world file.
 * It then sets a plain local path to an .icat file in the parent folder as the query's catalog
 * file, and checks that the reader returns one entry. The test writes no .icat file itself; the
 * query names the tiles folder.
 */
package gis.gisterm.image;

import static org.junit.Assert.assertEquals;

import de.gallanix.gis.gisterm.imagecatalog.ImageCatalogQuery;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A raster catalog whose address is a plain local path. */
public class IcatReaderTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void plainLocalCatalogPathIsScanned() throws Exception
  {
    File directory = folder.getRoot();
    File tiles = folder.newFolder("tiles"); //$NON-NLS-1$
    ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "tiff", new File(tiles, "luftbild.tif")); //$NON-NLS-1$ //$NON-NLS-2$
    // The world file gives 20-unit pixels, y decreasing downwards, with the origin at (1000,
    // 3000).
    Files.write(new File(tiles, "luftbild.tfw").toPath(), "20\n0\n0\n-20\n1000\n3000\n".getBytes(StandardCharsets.US_ASCII)); //$NON-NLS-1$ //$NON-NLS-2$
    ImageCatalogQuery query = new ImageCatalogQuery("tiles"); //$NON-NLS-1$
    query.setIcatFilename(new File(directory, "luftbilder.icat").getPath()); //$NON-NLS-1$

    assertEquals(1, IcatReader.handleIcatUrl(query).size());
  }
}
