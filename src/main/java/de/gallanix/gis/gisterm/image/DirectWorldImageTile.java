/*
 * Describes a single georeferenced image whose placement comes from a world file beside it. The
 * createFor factories validate the source, read the image once to learn its pixel size, and parse
 * the world file into a world location holding extent and rotation. The tile then keeps only the
 * resource description and that location. getWorldImageFactory later picks a rotated or unrotated
 * factory from the location, and that factory reads the image again from the stored description.
 */
package de.gallanix.gis.gisterm.image;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.raster.IWorldImageFactory;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.tools.imaging.IImageRepresentation;
import de.gallanix.tools.imaging.provider.FileImageResourceDescription;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;
import de.gallanix.tools.imaging.provider.IImageResourceDescription;
import de.gallanix.tools.imaging.provider.UrlImageResourceDescription;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

import net.gallanix.commons.core.util.Ensure;

public class DirectWorldImageTile implements IWorldImageTile {

  public static DirectWorldImageTile createFor(
      final IImageRepresentationReader imageReader, final File imageFile)
      throws WorldFileFormatException, IOException {

    Ensure.ensureArgumentNotNull(imageFile);
    // Checks run in order: a missing file is rejected before its suffix is examined, and a
    // non-image suffix fails before any reading.
    Ensure.ensureArgumentTrue("File " + imageFile + " does not exist.", //$NON-NLS-1$ //$NON-NLS-2$
        imageFile.exists());
    Ensure.ensureArgumentTrue(
        "File " + imageFile + " is not an image file.", //$NON-NLS-1$ //$NON-NLS-2$
        ImageFiltering.isImageFile(imageFile));

    final IImageResourceDescription imageResourceDescription = new FileImageResourceDescription(
        imageFile);
    // The image is read here only so the world file can be converted with its pixel size.
    final IImageRepresentation image = imageReader.readImage(imageResourceDescription);
    return new DirectWorldImageTile(
        imageResourceDescription, readWorldLocation(image, imageFile), imageFile);
  }

  public static DirectWorldImageTile createFor(
      final IImageRepresentationReader imageReader, final URL url)
      throws WorldFileFormatException, IOException {

    Ensure.ensureArgumentNotNull(url);
    Ensure.ensureArgumentTrue(
        "Url " + url + " is not an image url.", //$NON-NLS-1$ //$NON-NLS-2$
        ImageFiltering.isImageUrl(url));

    // For a URL no existence check is made; a world file that cannot be opened surfaces as an
    // IOException from getWorldStream.
    final IImageResourceDescription imageResourceDescription = new UrlImageResourceDescription(url);

    return new DirectWorldImageTile(
        imageResourceDescription,
        readWorldLocation(imageReader, imageResourceDescription, url),
        null);
  }

  private static IWorldFileContents getWorldFileContents(final Reader reader)
      throws FileNotFoundException, IOException, WorldFileFormatException {
    final IWorldFileContents worldFileContents;
    try {
      worldFileContents = WorldFileParser.parse(reader);
    } finally {
      // Closing in finally releases the reader even when parsing throws.
      IOUtilities.close(reader);
    }
    return worldFileContents;
  }

  private static IWorldImageLocation readWorldLocation(
      final IImageRepresentation image, final File imageFile)
      throws WorldFileFormatException, IOException {
    // getRequiredWorldFile throws FileNotFoundException when no candidate world file exists next
    // to the image.
    final FileReader fileReader = new FileReader(ImageFiltering.getRequiredWorldFile(imageFile));
    return readWorldLocation(image, fileReader);
  }

  private static IWorldImageLocation readWorldLocation(
      final IImageRepresentation image, final Reader reader)
      throws IOException, WorldFileFormatException {
    final IWorldFileContents worldFileContents = getWorldFileContents(reader);
    // World file parameters alone are not enough; they are combined with the image's pixel
    // dimensions to get the world placement.
    return worldFileContents.getWorldLocation(image.getSize());
  }

  private static IWorldImageLocation readWorldLocation(
      final IImageRepresentationReader imageProvider,
      final IImageResourceDescription imageResourceDescription,
      final URL imageUrl) throws WorldFileFormatException, IOException {
    // Here the image is read inside readWorldLocation, before the world stream is opened.
    final IImageRepresentation image = imageProvider.readImage(imageResourceDescription);
    final InputStreamReader inputStreamReader = new InputStreamReader(
        ImageFiltering.getWorldStream(imageUrl));
    return readWorldLocation(image, inputStreamReader);
  }

  private final IImageResourceDescription resourceDescription;
  private final IWorldImageLocation worldLocation;
  private final File imageFile;

  private DirectWorldImageTile(
      final IImageResourceDescription resourceDescription,
      final IWorldImageLocation worldLocation,
      final File imageFile) {
    // Both description and location are required; getExtent and isRotated dereference the location
    // without further checks.
    Ensure.ensureArgumentNotNull(resourceDescription);
    Ensure.ensureArgumentNotNull(worldLocation);
    this.resourceDescription = resourceDescription;
    this.worldLocation = worldLocation;
    this.imageFile = imageFile;
  }

  public File getImageFile() {
    return imageFile;
  }

  public IWorldImageLocation getWorldLocation() {
    return worldLocation;
  }

  @Override
  public IWorldImageFactory getWorldImageFactory(final IImageCreationProperties properties) {
    // Rotation decides which factory handles the image; both get this tile and the description to
    // read from.
    if (isRotated()) {
      return new RotatedWorldImageFactory(properties, this, resourceDescription);
    }
    return new UnrotatedWorldImageFactory(properties, this, resourceDescription);
  }

  @Override
  public boolean isVisibleInWorldBox(final IWorldBox box) {
    if (box == null || box.isEmpty()) {
      return false;
    }
    final IWorldBox extent = getExtent();
    // A null extent makes the tile invisible.
    return extent != null && box.touches(extent);
  }

  @Override
  public final IWorldBox getExtent() {
    return worldLocation.getExtent();
  }

  public boolean isRotated() {
    return worldLocation.isRotated();
  }
}
