/*
 * Backs a tile with an image file on disk. Its world position comes either from a box handed to
 * the constructor or from the world file that belongs to the image. The constructor validates the
 * file and creates a file-based image provider. When no box is given, it reads the image once to
 * learn its pixel size, which the world file contents need to compute the extent. getImage then
 * pairs the provider's image with that fixed box.
 */
package de.gallanix.gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.provider.FileImageRepresentationProvider;
import de.gallanix.tools.imaging.provider.IImageRepresentationProvider;

import gis.gisterm.gcore.WorldBox;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import net.gallanix.commons.core.util.Ensure;

/**
 * Represents an image that is stored as a file together with a world file.
 */
public class FileWorldImageTile extends AbstractWorldImageTile {

  private final IImageRepresentationProvider imageProvider;
  private final IWorldBox worldBox;
  private final File imageFile;

  /**
   * Takes the position from the world file belonging to the image, as resolved by ImageFiltering.
   */
  public FileWorldImageTile(File imageFile) throws WorldFileFormatException, IOException {
    this(imageFile, null);
  }

  public FileWorldImageTile(File imageFile, WorldBox worldBox) throws WorldFileFormatException, IOException {
    Ensure.ensureArgumentNotNull(imageFile);
    Ensure.ensureArgumentTrue("File " + imageFile + " does not exist.", imageFile.exists());
    Ensure.ensureArgumentTrue("File " + imageFile + " is not an image file.", ImageFiltering.isImageFile(imageFile));

    this.imageFile = imageFile;
    imageProvider = new FileImageRepresentationProvider(imageFile);
    if (worldBox == null) {
      this.worldBox = readWorldBox(imageProvider.getImageRepresentation(), imageFile);
    }
    else {
      this.worldBox = worldBox;
    }
  }

  /**
   * World file values are per pixel, so the image size is passed in to turn them into an extent.
   * The reader is closed in finally even when parsing throws.
   */
  private static WorldBox readWorldBox(IImageRepresentation image, File imageFile) throws WorldFileFormatException, IOException {
    File worldFile = ImageFiltering.getRequiredWorldFile(imageFile);
    Reader reader = null;
    try {
      reader = new FileReader(worldFile);
      IWorldFileContents worldFileContents = WorldFileParser.parse(reader);
      return new WorldBox(worldFileContents.getWorldLocation(image.getSize()).getExtent());
    }
    finally {
      IOUtilities.close(reader);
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

  public File getImageFile() {
    return imageFile;
  }
}
