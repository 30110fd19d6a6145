/*
 * Works like the file tile but over a URL: the image comes from a URL-based provider. The world
 * box is always read from the world stream that ImageFiltering derives from the image URL. The
 * image is fetched once at construction to get its pixel size, so building a tile costs a read of
 * both the image and the world file.
 */
package de.gallanix.gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.provider.IImageRepresentationProvider;
import de.gallanix.tools.imaging.provider.UrlImageRepresentationProvider;

import gis.gisterm.gcore.WorldBox;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

/**
 * URL Version of FileWorldImageTile.
 */
public class UrlWorldImageTile extends AbstractWorldImageTile {

  private final IImageRepresentationProvider imageProvider;
  /**
   * Fixed at construction; unlike the file tile, no box can be supplied from outside.
   */
  private final WorldBox worldBox;

  public UrlWorldImageTile(URL url) throws WorldFileFormatException, IOException {

    Ensure.ensureArgumentNotNull(url);
    Ensure.ensureArgumentTrue("Url " + url + " is not an image url.", ImageFiltering.isImageUrl(url));

    imageProvider = new UrlImageRepresentationProvider(url);
    worldBox = readWorldBox(imageProvider, url);
  }

  /**
   * Both the reader and the underlying stream are closed in finally, so the stream is still
   * released if the reader was never created.
   */
  private static WorldBox readWorldBox(IImageRepresentationProvider imageProvider, URL imageUrl) throws WorldFileFormatException, IOException {
    IImageRepresentation image = imageProvider.getImageRepresentation();
    Reader reader = null;
    InputStream stream = null;
    try {
      stream = ImageFiltering.getWorldStream(imageUrl);
      reader = new InputStreamReader(stream);
      IWorldFileContents worldFileContents = WorldFileParser.parse(reader);
      return new WorldBox(worldFileContents.getWorldLocation(image.getSize()).getExtent());
    }
    finally {
      IOUtilities.close(reader);
      IOUtilities.close(stream);
    }
  }

  @Override
  public IWorldImageRepresentation getImage() throws IOException {
    return new WorldImageRepresentation(getImageRepresentation(), getWorldBox());
  }

  private IImageRepresentation getImageRepresentation() throws IOException {
    return imageProvider.getImageRepresentation();
  }

  @Override
  public IWorldBox getWorldBox() {
    return worldBox;
  }
}
