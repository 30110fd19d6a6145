package gis.gisterm.image;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

/** The name under which a raster tile is listed. */
public class ImageTileTest
{
  @Test
  public void fileWithoutExtensionInDottedDirectoryIsNamedByItsFile()
  {
    File file = new File(new File("ortho.2020"), "tile42"); //$NON-NLS-1$ //$NON-NLS-2$

    assertEquals("tile42", new ImageTile(null, file).getDisplayName()); //$NON-NLS-1$
  }
}
