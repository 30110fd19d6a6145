package de.gallanix.gis.gisterm.image;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The world file of a raster found by the raster search. */
public class ImageFilteringTest
{
  @Test
  public void rasterNamedOnlyByItsExtensionFindsItsWorldFile() throws Exception
  {
    File directory = Files.createTempDirectory("rasters").toFile(); //$NON-NLS-1$
    File image = new File(directory, ".tif"); //$NON-NLS-1$
    assertTrue(image.createNewFile());
    assertTrue(new File(directory, ".tfw").createNewFile()); //$NON-NLS-1$

    assertTrue(ImageFiltering.isWorldFileAvailable(image));
  }
}
