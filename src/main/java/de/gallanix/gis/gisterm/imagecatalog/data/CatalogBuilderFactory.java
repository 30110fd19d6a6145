/*
 * Picks an image catalog builder for a path string by testing, in order, for an HTTP URL, a
 * missing file, a directory, an image file and a dbf file. The first match wins, so a directory is
 * never tested as an image, and the image test runs before the dbf suffix check. Any path left
 * over raises a DisyIOException naming the path.
 */
package de.gallanix.gis.gisterm.imagecatalog.data;

import de.gallanix.gis.gisterm.image.ImageFiltering;
import de.gallanix.gis.gisterm.imagecatalog.layer.IImageCatalogBuilder;
import de.gallanix.lib.basics.net.UrlUtilities;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.tools.imaging.provider.IImageRepresentationReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

/**
 * Factory that determines the correct {@link IImageCatalogBuilder} for a string representation of
 * an image resource, i.e. a file, a directory, an URL etc.
 */
public class CatalogBuilderFactory {

  /**
   * Throws so that the class cannot be instantiated, not even through reflection; only the static
   * method is meant for use.
   */
  private CatalogBuilderFactory() {
    throw new UnreachableCodeReachedException();
  }

  public static IImageCatalogBuilder createBuilder(
      String absoluteImagePath,
      IImageRepresentationReader imageReader) throws DisyIOException, IOException {

    // Image is an URL or a File
    if (UrlUtilities.isHttpUrl(absoluteImagePath)) {
      // An HTTP string is not checked for existence; the tile is created at once, and any failure
      // to read it propagates from this method.
      URL url = new URL(absoluteImagePath);
      return HttpImageCatalogBuilder.createFromUrl(url, imageReader);
    }

    File file = new File(absoluteImagePath);
    // A missing local path fails with FileNotFoundException carrying the path, before any type
    // checks run.
    if (!file.exists()) {
      throw new FileNotFoundException(absoluteImagePath);
    }

    if (file.isDirectory()) {
      return new DirectoryImageCatalogBuilder(file, imageReader);
    }

    if (ImageFiltering.isImageFile(file)) {
      return SingleFileImageCatalogBuilder.createFromFile(file, imageReader);
    }
    if (DbfImageCatalogBuilder.isDbfFile(file)) {
      return new DbfImageCatalogBuilder(file);
    }

    throw new DisyIOException("Cannot create raster image catalog from: " + absoluteImagePath);
  }
}
