/*
 * Checks that an image with an upper-case extension finds the world file named as the full image
 * name with "w" appended.
 */
package de.gallanix.gis.gisterm.image;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Finding the world file of an image. */
public class ImageFilteringTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void upperCaseImageFindsItsWorldFile() throws Exception {
    File image = folder.newFile("scan.TIF"); //$NON-NLS-1$
    // The suffix is a lower-case w after the unchanged upper-case extension.
    File worldFile = folder.newFile("scan.TIFw"); //$NON-NLS-1$
    // File.equals compares paths, so the returned file must resolve to this exact name.
    assertEquals(worldFile, ImageFiltering.getRequiredWorldFile(image));
  }
}
