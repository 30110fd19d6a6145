/*
 * Recognises raster image, catalog and world files by name suffix and locates the world file
 * belonging to an image. Suffix tests all go through getFileNameSuffix. World file names are
 * derived from the image path by getPossibleWorldFileNames, and both the local file lookup and the
 * URL stream lookup try them in order, taking the first that exists or opens. The nested classes
 * wrap these tests as filename filters and file chooser filters.
 */
package de.gallanix.gis.gisterm.image;

import de.gallanix.lib.gui.filechooser.StdFileFilter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.io.FileUtilities;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;

public class ImageFiltering {

  public static class DirectoryFilter implements FilenameFilter {
    @Override
    public boolean accept(File f, String name) {
      // Joins the parent path and the name with a forward slash and accepts the entry only if that
      // path is a directory.
      File directory = new File(f.getPath() + "/" + name); //$NON-NLS-1$
      return (directory.isDirectory());
    }
  }

  public static class ImageFilenameFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
      return isImageSuffix(getFileNameSuffix(name));
    }
  }

  public static class ImageFilter extends StdFileFilter {
    public ImageFilter() {
      // Offers image suffixes only; ImageOrCatalogFilter below adds the catalog suffixes under the
      // same description.
      super(imageSuffixes.toArray(new String[imageSuffixes.size()]),
          "Rasterbild(katalog)"); //$NON-NLS-1$
    }
  }

  public static class ImageOrCatalogFilter extends StdFileFilter {
    public ImageOrCatalogFilter() {
      super(getSupportedFileExtensions(),
          "Rasterbild(katalog)"); //$NON-NLS-1$
    }
  }

  public static class WorldFilenameFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
      return isWorldSuffix(getFileNameSuffix(name));
    }

  }

  private static final List<String> catalogSuffixes = new ArrayList<String>() {
    {
      add("icat"); //$NON-NLS-1$
      add("dbf"); //$NON-NLS-1$
    }
  };

  /**
   * Kept in lower case; isImageSuffix lowercases its input before comparing.
   */
  private static final List<String> imageSuffixes = new ArrayList<String>() {
    {
      add("tif"); //$NON-NLS-1$
      add("tiff"); //$NON-NLS-1$
      add("jpg"); //$NON-NLS-1$
      add("jpeg"); //$NON-NLS-1$
      add("gif"); //$NON-NLS-1$
      add("png"); //$NON-NLS-1$
    }
  };

  public static final String[] getSupportedFileExtensions() {
    final List<String> extensions = new ArrayList<String>();
    extensions.addAll(catalogSuffixes);
    extensions.addAll(imageSuffixes);
    return extensions.toArray(new String[extensions.size()]);
  }

  private static String getFileNameSuffix(final String name) {
    final int lastPointIndex = name.lastIndexOf('.');
    // Without a dot lastIndexOf gives -1, so the whole name is returned: "tif" yields "tif", and
    // "a.b.png" yields "png".
    return name.substring(lastPointIndex + 1);
  }

  private static File getWorldFile(final File imageFile) {
    final String absoluteFileName = imageFile.getAbsolutePath();
    final String[] possibleWorldFileNames = ImageFiltering
        .getPossibleWorldFileNames(absoluteFileName);
    // Candidates are tried in the order getPossibleWorldFileNames returns them; the first existing
    // file wins, and null means none exists.
    for (final String potentialWorldFileName : possibleWorldFileNames) {
      final File potentialWorldFile = new File(potentialWorldFileName);
      if (potentialWorldFile.exists()) {
        return potentialWorldFile;
      }
    }
    return null;
  }

  public static boolean isWorldFileAvailable(final File imageFile) {
    return getWorldFile(imageFile) != null;
  }

  public static File getRequiredWorldFile(final File imageFile) throws FileNotFoundException {
    File worldFile = getWorldFile(imageFile);
    if (worldFile == null) {
      throw new FileNotFoundException("No world file found for " + imageFile);
    }
    return worldFile;
  }

  public static String[] getPossibleWorldFileNames(final String imagePath) {
    Ensure.ensureArgumentTrue(
        "illegal image extension: " + imagePath,
        isImageSuffix(FileUtilities.getExtension(imagePath)));
    // A three-letter extension also gets a short form built from its first and last letters plus
    // w. So "a.tif" gives "a.tifw" and "a.tfw", while "a.tiff" gives only "a.tiffw".
    if (imagePath.lastIndexOf('.') == imagePath.length() - 4) {
      return new String[] { imagePath + "w",
          imagePath.substring(0, imagePath.length() - 2)
              + imagePath.charAt(imagePath.length() - 1)
              + "w" };
    }
    return new String[] { imagePath + "w" };
  }

  public static boolean isCatalogFile(final String filename) {
    // Compares the suffix as is, without lowercasing.
    return catalogSuffixes.contains(getFileNameSuffix(filename));
  }

  public static boolean isImageFile(final File file) {
    return isImageSuffix(getFileNameSuffix(file.getName()));
  }

  public static boolean isImageFile(final String filename) {
    return isImageSuffix(getFileNameSuffix(filename));
  }

  private static boolean isImageSuffix(final String suffix) {
    return imageSuffixes.contains(suffix.toLowerCase());
  }

  public static boolean isImageUrl(final URL url) {
    return isImageSuffix(getFileNameSuffix(url.toExternalForm()));
  }

  private static boolean isWorldSuffix(final String suffix) {
    for (final String supportedImageSuffix : imageSuffixes) {
      // Builds candidates from a bare ".ext" path, so for "tif" the world suffixes ".tifw" and
      // ".tfw" are accepted, while "jpeg" gives only ".jpegw".
      final String[] possibleWorldSuffixes = getPossibleWorldFileNames("." + supportedImageSuffix);
      if (ArrayUtilities.contains(possibleWorldSuffixes, "." + suffix)) {
        return true;
      }
    }
    return false;
  }

  private ImageFiltering() {
    // Throws if instantiated, keeping the class static-only.
    throw new UnreachableCodeReachedException("(ip)");
  }

  public static InputStream getWorldStream(final URL imageUrl) throws IOException {
    final String externalForm = imageUrl.toExternalForm();
    final String[] possibleWorldFileNames = ImageFiltering.getPossibleWorldFileNames(externalForm);
    for (String potentialWorldFile : possibleWorldFileNames) {
      try {
        // A candidate that cannot be opened is skipped; the returned stream belongs to the caller,
        // who must close it.
        return new URL(potentialWorldFile).openStream();
      } catch (IOException e) {
        // try the next candidate
      }
    }
    // Reached only when every candidate fails to open.
    throw new IOException("No world file found for " + externalForm);
  }
}
